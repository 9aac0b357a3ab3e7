// Stand-in for the game (host): the players on the server and who of them are operators.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList
{
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    /** getPlayers */
    public List<ServerPlayer> m_11314_()
    {
        return players;
    }

    /** Adds the player to the server and to its level. */
    public void placeNewPlayer(ServerPlayer player, boolean op)
    {
        players.add(player);
        player.m_9236_().m_6907_().add(player);
        if (op)
            ops.add(player.m_20148_());
    }

    /** An operator of a single-player game has every permission; anyone else has none. */
    public int getPermissionLevel(ServerPlayer player)
    {
        return ops.contains(player.m_20148_()) ? 4 : 0;
    }
}
