// Stand-in for the game (host): the part of a server level that generation works on, around the chunk being generated.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class WorldGenRegion implements WorldGenLevel
{
    private final ServerLevel level;
    private final ChunkAccess center;

    public WorldGenRegion(ServerLevel level, ChunkAccess center)
    {
        this.level = level;
        this.center = center;
    }

    /** getCenter */
    public ChunkPos m_143488_() { return center.m_7697_(); }

    /** getBiome: from the level's biome source, at the position's quarter-block coordinates */
    public Holder<Biome> m_204166_(BlockPos pos)
    {
        // Asks the biome source directly, where the game reads the biome stored in the chunk.
        return level.getGenerator().m_62218_().m_203407_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2, new Climate.Sampler());
    }

    @Override
    public long m_7328_() { return level.m_7328_(); }

    @Override
    public ServerLevel m_6018_() { return level; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return level.m_7702_(pos); }

    @Override
    public int m_141937_() { return level.m_141937_(); }

    @Override
    public int m_141928_() { return level.m_141928_(); }
}
