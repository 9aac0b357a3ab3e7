// Stand-in for the game (host): another player, as this client shows it.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;

public class RemotePlayer extends AbstractClientPlayer
{
    public RemotePlayer(ClientLevel level, String name)
    {
        super(level, name);
    }

    /** displayClientMessage: this client shows no one else's messages */
    @Override
    public void m_5661_(Component component, boolean actionBar) {}
}
