/*
 * Loads a gun one round per reload call and chains the calls: postReload calls preReload again, so
 * rounds go in one by one. The constructor also puts GunStatTypes.RELOAD_INTERACTABLE into the
 * stats.
 */
package renmelio.ava.items.guns;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.items.miscs.AmmoKit;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.items.miscs.gun_status.GunStatusManager;
import renmelio.ava.items.miscs.stats.BooleanGunStat;
import renmelio.ava.items.miscs.stats.GunStatTypes;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.util.data.DataTypes;

public class AVAManual extends AVASingle
{
    public AVAManual(Properties gunProperties, Recipe recipe)
    {
        super(gunProperties.editStats(stats -> stats.put(GunStatTypes.RELOAD_INTERACTABLE, BooleanGunStat.bool(false, true))), recipe);
    }

    @Override
    public boolean reload(CompoundTag compound, LivingEntity shooter, ItemStack stack, boolean competitive)
    {
        if (!shooter.f_19853_.m_5776_())
        {
            int capacity = getCapacity(stack, true);
            // In competitive mode each call moves at most one round from "inner_capacity". Players
            // with the f_35937_ flag, and non-players, get one round added with no capacity check.
            if (competitive)
            {
                if (shooter instanceof Player && !((Player) shooter).m_150110_().f_35937_)
                {
                    // For example, reserve 4, capacity 6 and ammo 5 give min(1, min(4, 1)) = 1
                    // round. A full gun or an empty reserve gives 0.
                    int taken = Math.min(1, Math.min(DataTypes.INT.read(compound, "inner_capacity"), capacity - DataTypes.INT.read(compound, "ammo")));
                    DataTypes.INT.write(compound, "inner_capacity", DataTypes.INT.read(compound, "inner_capacity") - taken);
                    DataTypes.INT.write(compound, "ammo", DataTypes.INT.read(compound, "ammo") + taken);
                }
                else
                    DataTypes.INT.write(compound, "ammo", DataTypes.INT.read(compound, "ammo") + 1);
            }
            else
            {
                boolean isPlayer = shooter instanceof Player;
                // The condition is the same as in the looping reloads, but here it is an if, so at
                // most one round is added per call.
                if ((!isPlayer || getSlotForMagazine((Player) shooter, stack) != -1 || ((Player) shooter).m_150110_().f_35937_) && DataTypes.INT.read(compound, "ammo") < capacity)
                {
                    if (isPlayer && !((Player) shooter).m_150110_().f_35937_)
                    {
                        int slot = getSlotForMagazine((Player) shooter, stack);
                        if (slot == -1)
                        {
                            // With no magazine slot left, the synced "reload" state is cleared and
                            // the call returns false, which stops the reload chain.
                            GunStatusManager.clearSynced(shooter, compound, "reload");
                            return false;
                        }
                        ItemStack mag = ((Player) shooter).m_150109_().m_8020_(slot);
                        // A plain item loses one from its count. An AmmoKit that needs refilling
                        // instead gains one point of damage.
                        if (!(mag.m_41720_() instanceof AmmoKit))
                            mag.m_41774_(1);
                        else
                        {
                            if (((AmmoKit) mag.m_41720_()).requireRefill())
                                mag.m_41721_(mag.m_41773_() + 1);
                        }
                    }
                    DataTypes.INT.write(compound, "ammo", DataTypes.INT.read(compound, "ammo") + 1);
                }
            }
        }
        return true;
    }

    @Override
    public void postReload(LivingEntity shooter, ItemStack stack, CompoundTag compound)
    {
        super.postReload(shooter, stack, compound);
        // The competitive flag is taken from the server config, not passed in from the caller.
        preReload(shooter, stack, AVAServerConfig.isCompetitiveModeActivated());
    }
}
