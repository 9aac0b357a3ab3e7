/*
 * Reloads a magazine-fed shotgun in a single call, filling the "ammo" NBT count the same way as
 * the other magazine guns. It replaces the inherited one-round-at-a-time behaviour.
 * Non-competitive mode draws from inventory slots until the gun is full; competitive mode moves
 * rounds from "inner_capacity". postReload just clears "reload" rather than queueing another
 * round.
 */
package renmelio.ava.items.guns;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.items.miscs.AmmoKit;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.util.data.DataTypes;

public class AVAMagazineShotgun extends AVAShotgun
{
    public AVAMagazineShotgun(Properties gunProperties, Recipe recipe, int bullets)
    {
        super(gunProperties, recipe);
    }

    @Override
    public boolean reload(CompoundTag compound, LivingEntity shooter, ItemStack stack, boolean competitive)
    {
        if (shooter.f_19853_.m_5776_())
            return true;
        // Capacity is read once here, so every pass in the loop compares against the same value.
        int capacity = getCapacity(stack, true);
        if (!competitive)
        {
            boolean isPlayer = shooter instanceof Player;
            while ((!isPlayer || getSlotForMagazine((Player) shooter, stack) != -1 || ((Player) shooter).m_150110_().f_35937_) && DataTypes.INT.read(compound, "ammo") < capacity)
            {
                int have = DataTypes.INT.read(compound, "ammo");
                int need = capacity - have;
                int provided = need;
                if (isPlayer && !((Player) shooter).m_150110_().f_35937_)
                {
                    int slot = getSlotForMagazine((Player) shooter, stack);
                    if (slot == -1)
                        return true;
                    ItemStack mag = ((Player) shooter).m_150109_().m_8020_(slot);
                    boolean isAmmoKit = mag.m_41720_() instanceof AmmoKit;
                    // An AmmoKit with requireRefill gives up to m_41776_ minus m_41773_ rounds.
                    // Otherwise it gives the whole need and stays unchanged.
                    if (isAmmoKit)
                    {
                        if (((AmmoKit) mag.m_41720_()).requireRefill())
                        {
                            provided = Math.min(need, mag.m_41776_() - mag.m_41773_());
                            mag.m_41721_(mag.m_41773_() + provided);
                        }
                    }
                    else
                    {
                        provided = Math.min(mag.m_41613_(), need);
                        // Unlike the bullet-filled gun, this path shrinks the stack without first
                        // checking m_7500_.
                        mag.m_41774_(provided);
                    }
                }
                DataTypes.INT.write(compound, "ammo", provided + have);
            }
            return true;
        }
        if (shooter instanceof Player && !((Player) shooter).m_150110_().f_35937_)
        {
            int taken = Math.min(DataTypes.INT.read(compound, "inner_capacity"), capacity - DataTypes.INT.read(compound, "ammo"));
            DataTypes.INT.write(compound, "inner_capacity", DataTypes.INT.read(compound, "inner_capacity") - taken);
            DataTypes.INT.write(compound, "ammo", DataTypes.INT.read(compound, "ammo") + taken);
        }
        else
            DataTypes.INT.write(compound, "ammo", capacity);
        return true;
    }

    /**
     * Replaces AVAManual.postReload, which would call preReload again to load another round.
     * Writing 0 to "reload" ends the cycle after this one full reload.
     */
    @Override
    public void postReload(LivingEntity shooter, ItemStack stack, CompoundTag compound)
    {
        DataTypes.INT.write(compound, "reload", 0);
    }
}
