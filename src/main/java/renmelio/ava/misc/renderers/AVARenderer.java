package renmelio.ava.misc.renderers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.config.AVAClientConfig;

/**
 * The mod's layers of the in-game overlay.
 */
public class AVARenderer
{
    /**
     * The gun's crosshair: four bars around the centre of the screen in the configured colour,
     * apart by the gun's spread. Not drawn while aiming, without a gun in the main hand, or when
     * switched off in the config or by the server.
     */
    public static final IGuiOverlay CROSSHAIR_UI = (gui, poseStack, partialTick, width, height) -> {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || !AVAClientConfig.SHOULD_RENDER_CROSS_HAIR.get() || !AVACrossWorldData.getInstance().shouldRenderCrosshair)
            return;
        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof AVAItemGun gun) || AVAWeaponUtil.isWeaponAiming(stack))
            return;
        // Alpha in the top byte, then red, green, blue. Example: transparency 1, red 1, green 0,
        // blue 0 gives 0xFFFF0000.
        int colour = channel(AVAClientConfig.TRANSPARENCY.get()) << 24 | channel(AVAClientConfig.RED.get()) << 16 | channel(AVAClientConfig.GREEN.get()) << 8 | channel(AVAClientConfig.BLUE.get());
        // Four pixels more per unit of spread, e.g. spread 0.5 gives a gap of 4.
        int gap = 2 + Math.round(gun.getSpread(player, stack) * 4.0F);
        int length = 4;
        int x = width / 2;
        int y = height / 2;
        // The far side starts at +gap+1 because each bar is one pixel thick at column x or row y,
        // so both sides sit gap pixels from that centre pixel.
        GuiComponent.m_93172_(poseStack, x - gap - length, y, x - gap, y + 1, colour);
        GuiComponent.m_93172_(poseStack, x + gap + 1, y, x + gap + 1 + length, y + 1, colour);
        GuiComponent.m_93172_(poseStack, x, y - gap - length, x + 1, y - gap, colour);
        GuiComponent.m_93172_(poseStack, x, y + gap + 1, x + 1, y + gap + 1 + length, colour);
    };

    /**
     * One colour channel, from a share that is clamped to 0..1.
     */
    static int channel(double value)
    {
        // Example: 0.5 gives 128 (127.5 rounded up), and 1.3 clamps to 255.
        return (int) Math.round(Math.max(0.0D, Math.min(1.0D, value)) * 255.0D);
    }
}
