// Stand-in for the game (host): the vertical bounds of a level.
package net.minecraft.world.level;

public interface LevelHeightAccessor
{
    /** getMinBuildHeight */
    int m_141937_();

    /** getHeight */
    int m_141928_();

    /** getMaxBuildHeight */
    default int m_151558_() { return m_141937_() + m_141928_(); }
}
