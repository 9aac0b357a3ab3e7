// Stand-in for the game (host): a random source that world generation reseeds for each chunk.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom implements RandomSource
{
    private final RandomSource randomSource;

    public WorldgenRandom(RandomSource randomSource)
    {
        this.randomSource = randomSource;
    }

    @Override
    public int m_188503_(int bound) { return randomSource.m_188503_(bound); }

    @Override
    public float m_188501_() { return randomSource.m_188501_(); }

    @Override
    public long m_188505_() { return randomSource.m_188505_(); }

    @Override
    public void m_188584_(long seed) { randomSource.m_188584_(seed); }

    /** setDecorationSeed: a seed made from the level's seed and the block position; returns it */
    public long m_64690_(long levelSeed, int x, int z)
    {
        // The game's seed instead mixes x and z with seeded random longs.
        long seed = (levelSeed * 31 + x) * 31 + z;
        m_188584_(seed);
        return seed;
    }
}
