package renmelio.ava.misc;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.util.AVAClientUtil;

/**
 * The kill feed at the top right: killer, weapon and target of each recent kill, newest at the
 * bottom. Names on the viewer's side are drawn blue, the others red.
 */
public class KillTips
{
    /**
     * Ages the tips and drops those past their time.
     */
    public static void tick()
    {
        // The decrement happens inside the test, so a tip starting at LIFE 100 is dropped on the
        // 100th tick.
        AVAClientUtil.KILLTIPS.removeIf(tip -> --tip.life <= 0);
    }

    public static void render(ForgeGui gui, PoseStack stack, float partialTicks, int screenWidth, int screenHeight)
    {
        if (!AVAClientConfig.ENABLE_KILL_TIP.get())
            return;
        Font font = gui.getFont();
        // Rows start 5 pixels below the top and go down 18 pixels per tip, with the first list
        // entry at the top.
        int y = 5;
        for (KillTip tip : AVAClientUtil.KILLTIPS)
        {
            // Laid out right to left. With screenWidth 400 and a 50-pixel target name, the target
            // starts at 345, the icon at 327 in a 20-pixel slot, and the killer name ends at 325.
            int x = screenWidth - 5 - font.m_92852_(tip.target);
            // Names sit 4 pixels below the row top, where the icon is drawn.
            GuiComponent.m_93243_(stack, font, tip.target, x, y + 4, -1);
            x -= 20;
            Minecraft.m_91087_().m_91291_().m_115123_(tip.weapon, x + 2, y);
            x -= font.m_92852_(tip.killer);
            GuiComponent.m_93243_(stack, font, tip.killer, x, y + 4, -1);
            y += 18;
        }
    }

    public static class KillTip
    {
        /**
         * Ticks a tip stays in the feed.
         */
        private static final int LIFE = 100;
        private final Component killer, target;
        private final ItemStack weapon;
        private int life = LIFE;

        public KillTip(LivingEntity killer, Item weapon, LivingEntity target, Player viewer)
        {
            // Colours are fixed here for the given viewer and are not recomputed when drawn.
            this.killer = Component.m_237119_().m_7220_(killer.m_5446_()).m_130940_(AVAWeaponUtil.isSameSide(viewer, killer) ? ChatFormatting.BLUE : ChatFormatting.RED);
            this.target = Component.m_237119_().m_7220_(target.m_5446_()).m_130940_(AVAWeaponUtil.isSameSide(viewer, target) ? ChatFormatting.BLUE : ChatFormatting.RED);
            this.weapon = new ItemStack(weapon);
        }
    }
}
