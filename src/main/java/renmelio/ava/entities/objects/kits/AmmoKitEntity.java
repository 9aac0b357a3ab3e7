package renmelio.ava.entities.objects.kits;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.util.data.DataTypes;

/**
 * Ammunition for whoever walks over it, for the gun in hand: a magazine for a player, the spare
 * rounds of a magazine in competitive mode, or a full gun for a bot. It stays when the taker holds
 * no gun.
 */
public class AmmoKitEntity extends KitEntity
{
    public AmmoKitEntity(EntityType<Entity> type, Level world)
    {
        super(type, world);
    }

    public AmmoKitEntity(EntityType<Entity> type, Level world, double x, double y, double z)
    {
        super(type, world, x, y, z);
    }

    @Override
    protected boolean onCollide(LivingEntity entity)
    {
        // Returning false, here or below, leaves the kit where it is.
        ItemStack stack = entity.m_21205_();
        if (!(stack.m_41720_() instanceof AVAItemGun gun))
            return false;
        // A bot gets a full magazine in place, with no item given.
        if (!(entity instanceof Player player))
            gun.forceReload(stack);
        else if (AVAServerConfig.isCompetitiveModeActivated())
        {
            CompoundTag compound = AVAItemGun.initTags(stack);
            // One more magazine's worth of spare rounds, with no ceiling: 60 spare and a capacity
            // of 30 give 90.
            DataTypes.INT.write(compound, "inner_capacity", DataTypes.INT.read(compound, "inner_capacity") + gun.getCapacity(stack, true));
        }
        else if (!player.m_36356_(new ItemStack(gun.getAmmoType(stack))))
            return false;
        // Reached only after the ammunition was given.
        return super.onCollide(entity);
    }
}
