// Stand-in for the game (host): a player on the server. What it is sent reaches the client in the same process.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class ServerPlayer extends Player
{
    /** server */
    public final MinecraftServer f_8924_;
    /** connection */
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name)
    {
        super(level, name);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(new Connection(), this);
    }

    /** getLevel */
    public ServerLevel m_9236_() { return (ServerLevel) f_19853_; }

    @Override
    protected int m_8088_() { return f_8924_.m_6846_().getPermissionLevel(this); }

    /** createCommandSourceStack */
    @Override
    public CommandSourceStack m_20203_()
    {
        return new CommandSourceStack(this, m_20182_(), Vec2.f_82462_, m_9236_(), m_8088_(), m_6302_(), m_5446_(), f_8924_, this);
    }

    private int containerCounter;

    /** openMenu: the menu opens here; the client's own player gets its side of it from the menu's type, in its screen. */
    @Override
    public java.util.OptionalInt m_5893_(net.minecraft.world.MenuProvider provider)
    {
        containerCounter = containerCounter % 100 + 1;
        net.minecraft.world.inventory.AbstractContainerMenu menu = provider == null ? null : provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null)
            return java.util.OptionalInt.empty();
        // The menu already open is not closed first, unlike the game.
        f_36096_ = menu;
        if (isLocal())
            net.minecraft.client.gui.screens.MenuScreens.m_96201_(menu.m_6772_(), Minecraft.m_91087_(), containerCounter, provider.m_5446_());
        return java.util.OptionalInt.of(containerCounter);
    }

    /** Whether this is the player of the client in this process. */
    public boolean isLocal()
    {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft != null && minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(m_20148_());
    }

    /** sendSystemMessage: shown on the client when this is the client's own player. */
    @Override
    public void m_213846_(Component component)
    {
        if (isLocal())
            Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(component);
    }

    @Override
    public void m_5661_(Component component, boolean actionBar)
    {
        // Action-bar messages go to chat here; the game shows them above the hotbar.
        m_213846_(component);
    }
}
