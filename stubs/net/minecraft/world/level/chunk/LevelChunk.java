// Stand-in for the game (host): a 16 by 16 column of blocks of a level; its blocks live in the level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelChunk extends ChunkAccess
{
    public LevelChunk(Level level, ChunkPos pos)
    {
        super(pos, level);
    }

    /** getHeight: the y above the highest block of the column at the chunk's local x and z */
    public int m_5885_(Heightmap.Types type, int x, int z)
    {
        return level.m_6924_(type, m_7697_().m_45604_() + x, m_7697_().m_45605_() + z) - 1;
    }
}
