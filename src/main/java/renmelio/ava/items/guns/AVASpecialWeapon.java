/*
 * A gun that fires entities built by a supplied ProjectileFactory and reloads its "ammo" NBT
 * count. Non-competitive mode draws from inventory slots through getSlotForMagazine until the gun
 * is full; competitive mode moves rounds from "inner_capacity". Each summonBullet call builds one
 * projectile, points it at the target if one is given, and adds it to the level.
 */
package renmelio.ava.items.guns;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.AVAEntity;
import renmelio.ava.items.miscs.AmmoKit;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.util.data.DataTypes;

public class AVASpecialWeapon extends AVAItemGun
{
    /**
     * Called once per summonBullet. The entity it returns must be new, because it is added to the
     * world directly.
     */
    protected final ProjectileFactory projectileFactory;

    public AVASpecialWeapon(Properties gunProperties, Recipe recipe, ProjectileFactory projectileFactory)
    {
        super(gunProperties, recipe);
        this.projectileFactory = projectileFactory;
    }

    @Override
    public boolean reload(CompoundTag compound, LivingEntity shooter, ItemStack stack, boolean competitive)
    {
        if (shooter.f_19853_.m_5776_())
            return true;
        // Read once, so the fill loop and the competitive branch both compare against the same
        // capacity.
        int capacity = getCapacity(stack, true);
        if (!competitive)
        {
            boolean isPlayer = shooter instanceof Player;
            // Keeps going while there is a slot to draw from, or while the shooter needs none. For
            // example, capacity 3 with two single-round stacks and ammo 0 loads 1, then 2, and
            // then returns once no slot is left.
            while ((!isPlayer || getSlotForMagazine((Player) shooter, stack) != -1 || ((Player) shooter).m_150110_().f_35937_) && DataTypes.INT.read(compound, "ammo") < capacity)
            {
                int have = DataTypes.INT.read(compound, "ammo");
                int need = capacity - have;
                int amount = need;
                if (isPlayer && !((Player) shooter).m_150110_().f_35937_)
                {
                    int slot = getSlotForMagazine((Player) shooter, stack);
                    if (slot == -1)
                        return true;
                    ItemStack mag = ((Player) shooter).m_150109_().m_8020_(slot);
                    boolean isAmmoKit = mag.m_41720_() instanceof AmmoKit;
                    if (isAmmoKit)
                    {
                        if (((AmmoKit) mag.m_41720_()).requireRefill())
                        {
                            // For an AmmoKit that needs refilling, the amount is capped at
                            // m_41776_ minus m_41773_, and that amount is added to the kit's
                            // damage.
                            amount = Math.min(need, mag.m_41776_() - mag.m_41773_());
                            mag.m_41721_(mag.m_41773_() + amount);
                        }
                    }
                    else
                    {
                        amount = Math.min(mag.m_41613_(), need);
                        mag.m_41774_(amount);
                    }
                }
                DataTypes.INT.write(compound, "ammo", amount + have);
            }
            return true;
        }
        if (shooter instanceof Player && !((Player) shooter).m_150110_().f_35937_)
        {
            // For example, reserve 2, capacity 3 and ammo 0 take 2 rounds, leaving the gun one
            // short and the reserve at 0.
            int taken = Math.min(DataTypes.INT.read(compound, "inner_capacity"), capacity - DataTypes.INT.read(compound, "ammo"));
            DataTypes.INT.write(compound, "inner_capacity", DataTypes.INT.read(compound, "inner_capacity") - taken);
            DataTypes.INT.write(compound, "ammo", DataTypes.INT.read(compound, "ammo") + taken);
        }
        else
            DataTypes.INT.write(compound, "ammo", capacity);
        return true;
    }

    @Override
    protected void summonBullet(Level world, LivingEntity shooter, ItemStack stack, @Nullable LivingEntity target, float spread)
    {
        // The factory receives this item, so the projectile can refer back to the weapon that
        // fired it.
        AVAEntity projectile = projectileFactory.create(world, shooter, spread, this);
        // fromMob is applied only when a target is given; otherwise the projectile keeps whatever
        // the factory set.
        if (target != null)
            projectile.fromMob(target);
        world.m_7967_(projectile);
    }

    @FunctionalInterface
    public interface ProjectileFactory
    {
        AVAEntity create(Level world, LivingEntity shooter, float spread, Item item);
    }
}
