// Stand-in for the game (host): the shared vertex builder and its draw call; nothing is drawn here.
package com.mojang.blaze3d.vertex;

/**
 * end draws nothing; the real one draws.
 */
public class Tesselator
{
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    /** getInstance */
    public static Tesselator m_85913_() { return INSTANCE; }

    /** getBuilder */
    public BufferBuilder m_85915_() { return builder; }

    /** end: draws what was built */
    public void m_85914_() {}
}
