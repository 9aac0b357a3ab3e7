// Stand-in for the game (host): the integrated server, with its levels, players, scoreboard and commands. Each tick
// posts the loader's server and level tick events around the ticks of the levels.
package net.minecraft.server;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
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
        // The overworld has seed 0 and no chunk generator here, so none of its chunks are ever
        // generated. The game builds the overworld from its level stem with a generator, like the
        // other dimensions.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, new DimensionDataStorage(), 0));
        loadDimensions();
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
        // Only each level's saved data is written here. The game's stop also saves chunks and
        // players.
        for (ServerLevel level : levels.values())
            level.m_8895_().m_78151_();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ServerLifecycleHooks.setCurrentServer(null);
    }

    /**
     * Adds a level for each data/<namespace>/dimension/<name>.json in the resource folders, its generator decoded by the
     * chunk generator codec registered under the generator's "type".
     */
    private void loadDimensions()
    {
        Map<String, Path> files = new TreeMap<>();
        try
        {
            // Only resource roots that are plain folders are searched, so dimension files packed
            // in a jar are skipped here. The game loads dimensions from every data pack.
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
            while (roots.hasMoreElements())
            {
                URL url = roots.nextElement();
                if (!url.getProtocol().equals("file"))
                    continue;
                Path root = Paths.get(url.toURI());
                try (Stream<Path> paths = Files.walk(root, 3))
                {
                    paths.map(root::relativize).filter(path -> path.getNameCount() == 3 && path.getName(1).toString().equals("dimension") && path.toString().endsWith(".json"))
                            .forEach(path -> files.putIfAbsent(path.getName(0) + ":" + path.getFileName().toString().replaceFirst("\\.json$", ""), root.resolve(path)));
                }
            }
            for (Map.Entry<String, Path> file : files.entrySet())
            {
                ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(file.getKey()));
                JsonObject json = JsonParser.parseString(Files.readString(file.getValue())).getAsJsonObject().getAsJsonObject("generator");
                Codec<? extends ChunkGenerator> codec = BuiltInRegistries.f_256914_.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (codec == null)
                    throw new IllegalStateException("Unknown chunk generator type " + json.get("type") + " in dimension " + file.getKey());
                ChunkGenerator generator = codec.parse(json).getOrThrow(false, error -> { throw new IllegalStateException("Dimension " + file.getKey() + ": " + error); });
                // Every dimension gets seed 0 here, where the game passes the world's seed to each
                // level.
                levels.put(key, new ServerLevel(this, key, new DimensionDataStorage(), 0, generator));
            }
        }
        catch (IOException | URISyntaxException e)
        {
            throw new RuntimeException(e);
        }
    }
}
