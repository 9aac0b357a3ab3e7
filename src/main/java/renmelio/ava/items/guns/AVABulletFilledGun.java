/*
 * Refills the gun's "ammo" NBT count on the server side. In normal mode it loops, taking rounds
 * from the inventory slot that getSlotForMagazine picks, until the count reaches
 * getCapacity(stack, true) or no slot is left. Non-players, and players with the f_35937_ flag,
 * fill up without drawing anything. In competitive mode it moves rounds from the "inner_capacity"
 * reserve instead. Each normal-mode step also writes the missing round count into the gun's own
 * damage value.
 */
package renmelio.ava.items.guns;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.items.miscs.AmmoKit;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.util.data.DataTypes;

public class AVABulletFilledGun extends AVAItemGun
{
    public AVABulletFilledGun(Properties gunProperties, Recipe recipe)
    {
        super(gunProperties, recipe);
    }

    @Override
    public boolean reload(CompoundTag compound, LivingEntity shooter, ItemStack stack, boolean competitive)
    {
        // When m_5776_ is true for the shooter's level, nothing changes, but the call still
        // reports success.
        if (shooter.f_19853_.m_5776_())
            return true;
        if (!competitive)
        {
            boolean isPlayer = shooter instanceof Player;
            // Each pass fills as much as one slot allows. For example, with capacity 30, ammo 10
            // and a plain stack of 8, ammo becomes 18 and the next pass looks for another slot to
            // cover the remaining 12.
            while ((!isPlayer || getSlotForMagazine((Player) shooter, stack) != -1 || ((Player) shooter).m_150110_().f_35937_) && DataTypes.INT.read(compound, "ammo") < getCapacity(stack, true))
            {
                int have = DataTypes.INT.read(compound, "ammo");
                int need = getCapacity(stack, true) - have;
                int provided = need;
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
                            // An AmmoKit that needs refilling gives at most m_41776_ minus
                            // m_41773_ and raises its damage by that amount. An AmmoKit that does
                            // not need refilling supplies the full need without being changed.
                            provided = Math.min(need, mag.m_41776_() - mag.m_41773_());
                            mag.m_41721_(mag.m_41773_() + provided);
                        }
                    }
                    else
                    {
                        provided = Math.min(mag.m_41613_(), need);
                        // The magazine stack is shrunk only when m_7500_ is false for the player.
                        if (!((Player) shooter).m_7500_())
                            mag.m_41774_(provided);
                    }
                }
                DataTypes.INT.write(compound, "ammo", provided + have);
                // the gun's damage value mirrors the missing ammo
                stack.m_41721_(getCapacity(stack, true) - (provided + have));
            }
            return true;
        }
        if (shooter instanceof Player && !((Player) shooter).m_150110_().f_35937_)
        {
            // Takes the smaller of the reserve and the missing rounds. For example, reserve 5,
            // capacity 30 and ammo 28 take 2 rounds and leave 3 in reserve.
            int taken = Math.min(DataTypes.INT.read(compound, "inner_capacity"), getCapacity(stack, true) - DataTypes.INT.read(compound, "ammo"));
            DataTypes.INT.write(compound, "inner_capacity", DataTypes.INT.read(compound, "inner_capacity") - taken);
            DataTypes.INT.write(compound, "ammo", DataTypes.INT.read(compound, "ammo") + taken);
        }
        else
            DataTypes.INT.write(compound, "ammo", getCapacity(stack, true));
        return true;
    }
}
