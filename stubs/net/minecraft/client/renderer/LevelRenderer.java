// Stand-in for the game (host): draws the level; drawing is a host part.
package net.minecraft.client.renderer;

public class LevelRenderer
{
    /** allChanged: every section is drawn anew next frame */
    public void m_109818_() {}
}
