package renmelio.ava.entities;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

/**
 * Something that was shot or thrown by someone.
 */
public interface IOwner
{
    /**
     * Null when there is no shooter; callers must check.
     */
    @Nullable
    LivingEntity getShooter();
}
