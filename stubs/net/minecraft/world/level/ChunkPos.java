// Stand-in for the game (host): the position of a 16 by 16 column of blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos
{
    /** x, z */
    public final int f_45578_, f_45579_;

    public ChunkPos(int x, int z)
    {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(BlockPos pos)
    {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** getMinBlockX */
    public int m_45604_() { return f_45578_ << 4; }

    /** getMinBlockZ */
    public int m_45605_() { return f_45579_ << 4; }

    /** getWorldPosition */
    public BlockPos m_45615_() { return new BlockPos(m_45604_(), 0, m_45605_()); }

    @Override
    public boolean equals(Object o) { return o instanceof ChunkPos other && other.f_45578_ == f_45578_ && other.f_45579_ == f_45579_; }

    @Override
    public int hashCode() { return 31 * f_45578_ + f_45579_; }
}
