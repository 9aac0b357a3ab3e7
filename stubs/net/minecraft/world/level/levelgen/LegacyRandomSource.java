// Stand-in for the game (host): a seeded source of random numbers.
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

public class LegacyRandomSource implements RandomSource
{
    private final Random random;

    public LegacyRandomSource(long seed)
    {
        this.random = new Random(seed);
    }

    @Override
    public int m_188503_(int bound) { return random.nextInt(bound); }

    @Override
    public float m_188501_() { return random.nextFloat(); }

    @Override
    public long m_188505_() { return random.nextLong(); }

    @Override
    public void m_188584_(long seed) { random.setSeed(seed); }
}
