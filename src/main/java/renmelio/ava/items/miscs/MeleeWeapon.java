/*
 * A melee item whose attack runs through melee on the server. melee refuses while either swing
 * counter in the stack's tag is above zero, starts the chosen counter at 1, traces from the eyes
 * up to range, and hits the first valid living entity with the left or right damage. m_6883_
 * advances both counters each time the stack is ticked in an inventory, and canMelee turns true
 * again once both are back to zero.
 */
package renmelio.ava.items.miscs;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.projectile.ProjectileUtil;

import renmelio.ava.misc.AVADamageSource;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.util.data.DataTypes;

/**
 * A knife: a quick left stab and a slower, harder right slash. The swing counts up in the stack's
 * tag, "meleeL" or "meleeR", and the next attack waits for it to end.
 */
public class MeleeWeapon extends Item
{
    private final float leftDamage, rightDamage;
    private final int leftTime, rightTime;
    private final double range;

    public MeleeWeapon(Properties properties, float leftDamage, int leftTime, float rightDamage, int rightTime, double range)
    {
        super(properties.m_41487_(1));
        this.leftDamage = leftDamage;
        this.leftTime = leftTime;
        this.rightDamage = rightDamage;
        this.rightTime = rightTime;
        this.range = range;
    }

    public boolean canMelee(ItemStack stack)
    {
        // Both counters must be at zero or below, so a swing in progress on either side blocks
        // both attacks.
        return DataTypes.INT.read(stack.m_41784_(), "meleeL") <= 0 && DataTypes.INT.read(stack.m_41784_(), "meleeR") <= 0;
    }

    /**
     * Starts the swing.
     */
    public void preMelee(ItemStack stack, boolean left)
    {
        DataTypes.INT.write(stack.m_41784_(), left ? "meleeL" : "meleeR", 1);
    }

    /**
     * The attack on the server: the first living entity within reach where the player looks.
     */
    public void melee(Player player, ItemStack stack, boolean left)
    {
        if (!canMelee(stack))
            return;
        // The swing starts before the trace, so a miss still costs the full swing time.
        preMelee(stack, left);
        player.m_6674_(InteractionHand.MAIN_HAND);
        Vec3 from = player.m_146892_(), to = from.m_82549_(player.m_20154_().m_82490_(range));
        HitResult block = AVAWeaponUtil.rayTraceBlocks(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player), player.f_19853_, false);
        Vec3 end = block.m_6662_() == HitResult.Type.MISS ? to : block.m_82450_();
        EntityHitResult hit = ProjectileUtil.m_37304_(player.f_19853_, player, from, end, new AABB(from, end).m_82400_(1.0D), entity -> entity != player && entity instanceof LivingEntity && AVAWeaponUtil.isValidEntity(entity));
        if (hit != null)
            AVAWeaponUtil.attackEntity(hit.m_82443_(), AVADamageSource.causeDirectDamage(player, this), left ? leftDamage : rightDamage, 1.0F, 0.0F);
    }

    /**
     * The swing counts up each tick until it ends.
     */
    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected)
    {
        tickSwing(stack, "meleeL", leftTime);
        tickSwing(stack, "meleeR", rightTime);
    }

    /**
     * Does nothing on a stack with no tag, so it never creates one; canMelee and preMelee use
     * m_41784_, which does.
     */
    private static void tickSwing(ItemStack stack, String key, int time)
    {
        if (!stack.m_41782_())
            return;
        int tick = DataTypes.INT.read(stack.m_41783_(), key);
        // Example with time 5: preMelee writes 1, then ticks give 2, 3, 4, 5 and then 0, so the
        // next attack is possible after five ticks. A counter at zero stays at zero, so an idle
        // knife is never advanced.
        if (tick > 0)
            DataTypes.INT.write(stack.m_41783_(), key, tick >= time ? 0 : tick + 1);
    }
}
