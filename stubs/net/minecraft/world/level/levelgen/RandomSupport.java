// Stand-in for the game (host): makes seeds for random sources.
package net.minecraft.world.level.levelgen;

import java.util.concurrent.atomic.AtomicLong;

public class RandomSupport
{
    private static final AtomicLong COUNT = new AtomicLong();

    /** generateUniqueSeed: differs on each call */
    public static long m_224599_()
    {
        return System.nanoTime() ^ COUNT.incrementAndGet() * 0x9E3779B97F4A7C15L;
    }
}
