// Stand-in for the game (host): the integrated server, with its levels, players, scoreboard and commands. Each tick
// posts the loader's server and level tick events around the ticks of the levels.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer
{
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Scoreboard scoreboard = new Scoreboard();
    private final Commands commands;
    private int tickCount;

    public MinecraftServer()
    {
        ServerLifecycleHooks.setCurrentServer(this);
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, new DimensionDataStorage(), 0));
        commands = new Commands(Commands.CommandSelection.INTEGRATED);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    /** overworld */
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    /** getLevel */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    /** getPlayerList */
    public PlayerList m_6846_() { return playerList; }

    /** getScoreboard */
    public Scoreboard m_129896_() { return scoreboard; }

    /** getCommands */
    public Commands m_129892_() { return commands; }

    /** getTickCount */
    public int m_129921_() { return tickCount; }

    /** isDedicatedServer */
    public boolean m_6982_() { return false; }

    /** One tick of the server: every level ticks, its players among its entities. */
    public void tickServer()
    {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values())
        {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Saves the levels' data and stops. */
    public void stopServer()
    {
        for (ServerLevel level : levels.values())
            level.m_8895_().m_78151_();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ServerLifecycleHooks.setCurrentServer(null);
    }
}
