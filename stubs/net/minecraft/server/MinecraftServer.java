// Stand-in for the game (host): the integrated server, with one overworld, its players and its commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer
{
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands;

    public MinecraftServer()
    {
        ServerLifecycleHooks.setCurrentServer(this);
        overworld = new ServerLevel(this);
        commands = new Commands(Commands.CommandSelection.INTEGRATED);
    }

    /** overworld */
    public ServerLevel m_129783_()
    {
        return overworld;
    }

    /** getPlayerList */
    public PlayerList m_6846_()
    {
        return playerList;
    }

    /** getCommands */
    public Commands m_129892_()
    {
        return commands;
    }
}
