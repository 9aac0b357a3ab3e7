// Stand-in for the game (host): the player this client controls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player
{
    public LocalPlayer(ClientLevel level, String name)
    {
        super(level, name);
    }

    @Override
    public void m_5661_(Component component, boolean actionBar)
    {
        Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(component);
    }
}
