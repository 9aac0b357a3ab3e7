// Stand-in for the game (host): the server's end of a player's connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl
{
    /** connection */
    public final Connection f_9742_;
    /** player */
    public final ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player)
    {
        this.f_9742_ = connection;
        this.f_9743_ = player;
    }

    /** getConnection */
    public Connection m_6198_() { return f_9742_; }
}
