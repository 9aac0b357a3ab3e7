package renmelio.ava.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Something, an entity or a block, that is interacted with by holding the use key on it for a
 * while.
 *
 * @param <T> the hit result that points at it
 */
public interface IInteractable<T>
{
    /**
     * Ticks the use key must be held.
     */
    int getDuration();

    /**
     * Whether this interactor may interact at all. Distance is not part of this check; maxDistance
     * states it.
     */
    boolean canInteract(LivingEntity interactor);

    /**
     * Runs once the interaction completes. A block gets its position; an entity gets none.
     */
    void interact(Level world, T result, @Nullable BlockPos pos, @Nullable Vec3 vec, LivingEntity interactor);

    /**
     * The farthest the interactor may stand from it.
     */
    double maxDistance();
}
