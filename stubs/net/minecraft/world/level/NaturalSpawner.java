// Stand-in for the game (host): spawns the creatures a biome lists when a chunk is generated; biomes here list none.
package net.minecraft.world.level;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;

public class NaturalSpawner
{
    /** spawnMobsForChunkGeneration */
    public static void m_220450_(ServerLevelAccessor level, Holder<Biome> biome, ChunkPos chunkPos, RandomSource random)
    {
    }
}
