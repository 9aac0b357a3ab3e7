package renmelio.ava.misc.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import renmelio.ava.entities.IAwarableProjectile;
import renmelio.ava.events.AVAClientInteraction;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.HurtInfo;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.cap.IPlayerAction;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.util.AVACommonUtil;

/**
 * What a full set of armour shows on the HUD: the projectiles to beware of around the player,
 * the biosensor that beeps while enemies are near, and the open radio menu. Also where the player
 * was hurt from, the marks of the player's kills, and the white of a flash.
 */
public class HUDIndicators
{
    private static final double PROJECTILE_RANGE = 10.0D, BIO_RANGE = 20.0D;
    /**
     * The projectiles near the player, gathered each tick.
     */
    public static final List<Entity> PROJECTILES = new ArrayList<>();
    /**
     * Ticks until the next beep may sound. It counts down even without full armour, so taking
     * armour off and on again does not reset the wait.
     */
    private static int BIO_COOLDOWN = 0;

    public static void tick(Minecraft minecraft, LocalPlayer player)
    {
        // Cleared before the armour check, so without full armour, or with the indicator off,
        // render finds no icons left over from an earlier tick.
        PROJECTILES.clear();
        if (BIO_COOLDOWN > 0)
            BIO_COOLDOWN--;
        if (!AVACommonUtil.isFullEquipped(player))
            return;
        if (AVAClientConfig.ENABLE_PROJECTILE_INDICATOR.get())
            PROJECTILES.addAll(player.f_19853_.m_6249_(player, player.m_20191_().m_82400_(PROJECTILE_RANGE), entity -> entity instanceof IAwarableProjectile projectile && projectile.isFromEnemy(player)));
        if (AVAClientConfig.ENABLE_BIO_INDICATOR.get() && BIO_COOLDOWN <= 0)
        {
            // The nearer the closest enemy, the faster the beeps: one tick per block, at least five.
            double nearest = player.f_19853_.m_6249_(player, player.m_20191_().m_82400_(BIO_RANGE), entity -> entity instanceof Enemy && entity.m_6084_())
                    .stream().mapToDouble(player::m_20270_).min().orElse(-1.0D);
            // The -1 from orElse means no live enemy in the box: no beep, and the cooldown stays
            // at 0 so the next tick looks again.
            if (nearest >= 0.0D)
            {
                player.m_5496_(AVASounds.BIO_INDICATOR_BEEP.get(), 1.0F, 1.0F);
                // For example, an enemy 12.7 blocks away gives 12 ticks to the next beep, and one
                // 3 blocks away gives the floor of 5.
                BIO_COOLDOWN = Math.max(5, (int) nearest);
            }
        }
    }

    public static void render(ForgeGui gui, PoseStack stack, float partialTicks, int screenWidth, int screenHeight)
    {
        Minecraft minecraft = gui.getMinecraft();
        LocalPlayer player = minecraft.f_91074_;
        // With no player there is nothing to draw.
        if (player == null)
            return;
        // Each projectile's icon sits 30 units from the centre, towards it as seen from above:
        // up is ahead of the player, right is to the player's right.
        for (Entity projectile : PROJECTILES)
        {
            Vec3 to = projectile.m_20182_().m_82546_(player.m_20182_());
            // Yaw 0 looks along +z. A projectile straight ahead gives atan2(1, 0) - 90° = 0, which
            // puts its icon 30 above the centre. One to the right (-x) gives 180° - 90° = 90°,
            // which puts it 30 to the right.
            double angle = Math.atan2(to.f_82481_, to.f_82479_) - Math.toRadians(player.m_146908_() + 90.0F);
            // The -8 centres a 16-wide icon on the point.
            int x = screenWidth / 2 - 8 + (int) (Math.sin(angle) * 30.0D), y = screenHeight / 2 - 8 - (int) (Math.cos(angle) * 30.0D);
            // The cast holds because tick only gathers IAwarableProjectile entities.
            minecraft.m_91291_().m_115123_(new ItemStack(((IAwarableProjectile) projectile).getIcon()), x, y);
        }
        // The open radio category lists its nine lines by their digit keys, 0 closing it.
        AVAWeaponUtil.RadioCategory radio = AVAClientInteraction.getActiveRadio();
        if (radio.exists())
        {
            // y is raised before each line, so the nine lines sit 10 apart, from 40 above the
            // centre to 40 below it.
            int y = screenHeight / 2 - 50;
            for (int i = 1; i < 10; i++)
                GuiComponent.m_93243_(stack, gui.getFont(), Component.m_237113_(i + ". ").m_7220_(AVAWeaponUtil.RadioMessage.of(radio, i).getText()), 5, y += 10, -1);
        }
        // Each hurt is a red bar 40 units from the centre, turned towards where it came from in
        // the same way as the projectiles' icons, fading as its ticks run out.
        IPlayerAction cap = AVACommonUtil.cap(player);
        for (HurtInfo.Info info : cap.getHurtInfo().getInfos())
        {
            Vec3 to = info.getPosition().m_82546_(player.m_20182_());
            double angle = Math.atan2(to.f_82481_, to.f_82479_) - Math.toRadians(player.m_146908_() + 90.0F);
            stack.m_85836_();
            stack.m_252880_(screenWidth / 2.0F, screenHeight / 2.0F, 0.0F);
            // Turned by the same angle as the icons, so at 0 the bar lies straight above the
            // centre.
            stack.m_252781_(Axis.f_252403_.m_252961_((float) angle));
            // The result of channel is shifted into the top byte as alpha over pure red.
            GuiComponent.m_93172_(stack, -12, -43, 12, -40, AVARenderer.channel(info.getTicksLeft() / (double) HurtInfo.DURATION) << 24 | 0xFF0000);
            stack.m_85849_();
        }
        // Each kill is a red cross over the crosshair, fading as its life runs out.
        for (KillEffect mark : AVAWorldData.getInstance(player.f_19853_).killMarks)
        {
            // For example, a mark with 15 of its 30 ticks left gives channel(0.5).
            int colour = AVARenderer.channel(mark.getLife() / (double) KillEffect.LIFE) << 24 | 0xE01010;
            stack.m_85836_();
            stack.m_252880_(screenWidth / 2.0F, screenHeight / 2.0F, 0.0F);
            // Turning by 45° makes the two bars below an X rather than a plus.
            stack.m_252781_(Axis.f_252403_.m_252977_(45.0F));
            GuiComponent.m_93172_(stack, -10, -1, 10, 1, colour);
            GuiComponent.m_93172_(stack, -1, -10, 1, 10, colour);
            stack.m_85849_();
        }
        // A flash covers the screen in white, fading over its last second.
        if (cap.getFlashDuration() > 0)
            GuiComponent.m_93172_(stack, 0, 0, screenWidth, screenHeight, AVARenderer.channel(cap.getFlashDuration() / 20.0D) << 24 | 0xFFFFFF);
    }
}
