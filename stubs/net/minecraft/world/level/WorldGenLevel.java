// Stand-in for the game (host): a server level as world generation sees it.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor
{
    /** getSeed */
    long m_7328_();
}
