// Stand-in for the game (host): the players on the server and who of them are operators.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList
{
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server)
    {
        this.server = server;
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() { return players; }

    /** getPlayer */
    public ServerPlayer m_11259_(UUID uuid)
    {
        for (ServerPlayer player : players)
            if (player.m_20148_().equals(uuid))
                return player;
        return null;
    }

    /** The player joins its level; the loader's login event follows. */
    public void placeNewPlayer(ServerPlayer player, boolean op)
    {
        if (op)
            ops.add(player.m_20148_());
        players.add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** An operator of a single-player game has every permission; anyone else has none. */
    public int getPermissionLevel(ServerPlayer player)
    {
        return ops.contains(player.m_20148_()) ? 4 : 0;
    }

    /** broadcastSystemMessage */
    public void m_240416_(Component message, boolean actionBar)
    {
        for (ServerPlayer player : players)
            player.m_5661_(message, actionBar);
    }
}
