// Stand-in for the game (host): a 16 by 16 column of blocks of a level, as generation fills it.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess
{
    private final ChunkPos pos;
    protected final Level level;

    protected ChunkAccess(ChunkPos pos, Level level)
    {
        this.pos = pos;
        this.level = level;
    }

    /** getPos */
    public ChunkPos m_7697_() { return pos; }

    /** setBlockState: returns the block that was there */
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved)
    {
        BlockState old = level.m_8055_(pos);
        level.m_7731_(pos, state, 0);
        return old;
    }
}
