// Stand-in for the game (host): a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource
{
    /** create */
    static RandomSource m_216327_()
    {
        return new Simple(new Random());
    }

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextFloat */
    float m_188501_();

    /** nextLong */
    long m_188505_();

    /** setSeed */
    void m_188584_(long seed);

    record Simple(Random random) implements RandomSource
    {
        @Override
        public int m_188503_(int bound)
        {
            return random.nextInt(bound);
        }

        @Override
        public float m_188501_()
        {
            return random.nextFloat();
        }

        @Override
        public long m_188505_()
        {
            return random.nextLong();
        }

        @Override
        public void m_188584_(long seed)
        {
            random.setSeed(seed);
        }
    }
}
