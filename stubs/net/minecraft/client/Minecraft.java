// Stand-in for the game (host): the client, with its level, its local player and its chat.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft
{
    private static Minecraft instance;
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** gui */
    public final Gui f_91065_ = new Gui();

    public Minecraft()
    {
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_()
    {
        return instance;
    }

    /** One client tick, between the loader's client tick events. */
    public void tick()
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null)
            f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The source of client commands: the local player, with every permission. */
    public CommandSourceStack getClientCommandSource()
    {
        return new CommandSourceStack(f_91065_.m_93076_()::m_93785_, f_91074_.m_20182_(), net.minecraft.world.phys.Vec2.f_82462_, null, 4, f_91074_.m_6302_(), f_91074_.m_5446_(), null, f_91074_);
    }
}
