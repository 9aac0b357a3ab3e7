// Stand-in for the game (host): access to a server level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor
{
    /** getLevel */
    ServerLevel m_6018_();
}
