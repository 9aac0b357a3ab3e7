package renmelio.ava.items.miscs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.C4SetMessage;
import renmelio.ava.util.AVAClientUtil;

/**
 * Client-side handling of held items that act over several ticks, run at the start of each client
 * tick.
 */
public class ClientItemListeners
{
    public static void tick(Minecraft minecraft, LocalPlayer player, ItemStack stack)
    {
        C4Listener.tick(minecraft, player, stack);
    }

    /**
     * Planting C4: holding use on the ground counts TIMER up to the plant time, and then the server
     * is asked to plant it. Letting go, leaving the ground, opening a screen or standing where it
     * cannot be planted starts over.
     */
    public static class C4Listener
    {
        public static int TIMER = 0;

        private static void tick(Minecraft minecraft, LocalPlayer player, ItemStack stack)
        {
            if (stack.m_41720_() instanceof C4Item && minecraft.f_91066_.f_92095_.m_90857_() && player.m_20096_() && AVAClientUtil.isFocused() && !C4SetMessage.unplantable(player))
            {
                if (++TIMER >= C4Item.PLANT_TIME)
                {
                    AVAPackets.INSTANCE.sendToServer(new C4SetMessage());
                    TIMER = 0;
                }
            }
            else
                TIMER = 0;
        }
    }
}
