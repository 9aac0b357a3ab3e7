package renmelio.ava.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block entity that ticks. Its blocks hand out {@link #ticker} for every level and type, and
 * tick() does its own checks.
 */
public interface ITickableTileEntity
{
    void tick();

    static <T extends BlockEntity> void ticker(Level world, BlockPos pos, BlockState state, T entity)
    {
        // One generic ticker serves every type; a block entity that does not implement this is
        // passed over.
        if (entity instanceof ITickableTileEntity tickable)
            tickable.tick();
    }
}
