// Stand-in for the game (host): who asks for a block's shape.
package net.minecraft.world.phys.shapes;

/**
 * empty() makes a new context per call; the game shares one.
 */
public interface CollisionContext
{
    /** empty */
    static CollisionContext m_82749_() { return new CollisionContext() {}; }
}
