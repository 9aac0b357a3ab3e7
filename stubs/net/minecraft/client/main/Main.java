// Stand-in for the game (host): the launcher. In one process, as single-player does, it loads the mods, starts the
// integrated server with its overworld, joins the client with one operator player, and reads that player's chat from
// standard input while the game ticks twenty times a second; what the player is sent is printed.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.fml.ModLoader;

public class Main
{
    public static final String PLAYER_NAME = "Player";
    public final Minecraft minecraft;
    public final MinecraftServer server;
    public final ServerPlayer player;

    private Main(Minecraft minecraft, MinecraftServer server, ServerPlayer player)
    {
        this.minecraft = minecraft;
        this.server = server;
        this.player = player;
    }

    public static Main start()
    {
        ModLoader.loadMods();
        Minecraft minecraft = new Minecraft();
        minecraft.loadResources();
        MinecraftServer server = new MinecraftServer();
        minecraft.f_91073_ = new ClientLevel(server.m_129783_().m_46472_(), server.m_129896_());
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, PLAYER_NAME);
        ClientCommandHandler.init();
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), PLAYER_NAME);
        server.m_6846_().placeNewPlayer(player, true);
        return new Main(minecraft, server, player);
    }

    /** One game tick: the server's, then the client's. */
    public synchronized void tick()
    {
        // Unlike single-player, the server and client tick in turn on one thread, never at once.
        server.tickServer();
        minecraft.tick();
    }

    /**
     * Types one line of chat as the player: a line starting with "/" is a command, tried on the
     * client first and then on the server; any other line is said to everyone. Returns what the
     * player was sent meanwhile.
     */
    public synchronized List<String> type(String line)
    {
        int before = minecraft.f_91065_.m_93076_().getMessages().size();
        if (line.startsWith("/"))
        {
            String command = line.substring(1);
            if (!ClientCommandHandler.runCommand(command))
                server.m_129892_().m_230957_(player.m_20203_(), command);
        }
        else if (!line.isBlank())
            for (ServerPlayer each : server.m_6846_().m_11314_())
                each.m_213846_(Component.m_237113_("<" + player.m_5446_().getString() + "> " + line));
        List<String> messages = minecraft.f_91065_.m_93076_().getMessages();
        return messages.subList(before, messages.size());
    }

    public static void main(String[] args) throws IOException
    {
        Main main = start();
        System.out.println("Joined the game as " + PLAYER_NAME + ". Type chat or /commands; end input to quit.");
        Thread ticking = new Thread(() -> {
            while (true)
            {
                main.tick();
                try
                {
                    // This sleeps a fixed 50 ms after each tick; the game keeps a 50 ms schedule
                    // and catches up when late.
                    Thread.sleep(50);
                }
                catch (InterruptedException e)
                {
                    return;
                }
            }
        }, "Game ticks");
        ticking.setDaemon(true);
        ticking.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null)
            main.type(line.strip());
    }
}
