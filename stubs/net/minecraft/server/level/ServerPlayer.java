// Stand-in for the game (host): a player on the server. What it is sent reaches the client in the same process.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player
{
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name)
    {
        super(level, name);
        this.f_8924_ = server;
    }

    /** getLevel */
    public ServerLevel m_9236_()
    {
        return (ServerLevel) f_19853_;
    }

    /** createCommandSourceStack */
    public CommandSourceStack m_20203_()
    {
        return new CommandSourceStack(this, m_9236_(), f_8924_.m_6846_().getPermissionLevel(this), this, f_8924_);
    }

    /** sendSystemMessage: shown on the client when this is the client's own player. */
    @Override
    public void m_213846_(Component component)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(m_20148_()))
            minecraft.f_91065_.m_93076_().m_93785_(component);
    }

    @Override
    public void m_5661_(Component component, boolean actionBar)
    {
        m_213846_(component);
    }
}
