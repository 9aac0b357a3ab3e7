// Stand-in for the game (host): the player this client controls. It takes its position, mode and stacks from the
// server's copy, as the server's updates do; the hotbar choice goes the other way, as the client's does.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends AbstractClientPlayer
{
    private final ItemStack[] lastSynced = new ItemStack[41];
    private int lastSelected;

    public LocalPlayer(ClientLevel level, String name)
    {
        super(level, name);
        java.util.Arrays.fill(lastSynced, ItemStack.f_41583_);
    }

    /**
     * actionBar is ignored and every message goes to chat; the game shows action-bar messages
     * above the hotbar.
     */
    @Override
    public void m_5661_(Component component, boolean actionBar)
    {
        Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(component);
    }

    public void syncFromServer(Player server)
    {
        if (server == null)
            return;
        m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        m_146922_(server.m_146908_());
        m_146926_(server.m_146909_());
        m_20256_(server.m_20184_());
        m_6853_(server.m_20096_());
        m_6858_(server.m_20142_());
        if (getGameMode() != server.getGameMode())
            setGameMode(server.getGameMode());
        for (int slot = 0; slot < lastSynced.length; slot++)
        {
            ItemStack stack = server.m_150109_().m_8020_(slot);
            if (!ItemStack.m_41728_(stack, lastSynced[slot]))
            {
                lastSynced[slot] = stack.m_41777_();
                m_150109_().m_6836_(slot, stack.m_41777_());
            }
        }
        if (m_150109_().f_35977_ != lastSelected)
            server.m_150109_().f_35977_ = lastSelected = m_150109_().f_35977_;
    }
}
