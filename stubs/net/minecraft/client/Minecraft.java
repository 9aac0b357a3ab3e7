// Stand-in for the game (host): the client, with its level, its local player and its chat.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;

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

    /** The source of client commands: the local player, with every permission. */
    public CommandSourceStack getClientCommandSource()
    {
        return new CommandSourceStack(f_91065_.m_93076_()::m_93785_, null, 4, f_91074_, null);
    }
}
