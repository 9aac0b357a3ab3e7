// Stand-in for the game (host): a level on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level
{
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server)
    {
        super(false);
        this.server = server;
    }

    /** getServer */
    public MinecraftServer m_7654_()
    {
        return server;
    }

    /** players */
    public List<ServerPlayer> m_6907_()
    {
        return players;
    }
}
