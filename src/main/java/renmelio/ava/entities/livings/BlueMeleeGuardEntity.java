package renmelio.ava.entities.livings;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import renmelio.ava.items.init.MeleeWeapons;

/**
 * A guard with a field knife that goes for players at full speed.
 */
public class BlueMeleeGuardEntity extends MeleeGuardEntity
{
    public BlueMeleeGuardEntity(EntityType<? extends AVAHostileEntity> type, Level world)
    {
        super(type, world);
    }

    @Override
    protected float getMovementSpeedFactor()
    {
        // 1.0 keeps the full speed the class promises; a smaller factor would slow the guard.
        return 1.0F;
    }

    @Override
    public ItemStack getInitialMainWeapon()
    {
        // A new stack on every call, so no two guards share one.
        return new ItemStack(MeleeWeapons.FIELD_KNIFE.get());
    }
}
