/*
 * Adds periodic area damage to the smoke grenade, passing a fixed fade of 150 and size 1 up to
 * SmokeGrenadeEntity. While fullyExpanded holds, damageCD counts down; each time it reaches zero,
 * living entities near the grenade are hit and the countdown restarts at 20. damageCD is saved
 * under the key "lastdamage".
 */
package renmelio.ava.entities.throwables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import renmelio.ava.misc.AVADamageSource;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.util.data.DataTypes;

public class ToxicSmokeGrenadeEntity extends SmokeGrenadeEntity
{
	private int damageCD;
	
	public ToxicSmokeGrenadeEntity(EntityType<Entity> type, Level worldIn)
	{
		super(type, worldIn);
	}

	public ToxicSmokeGrenadeEntity(EntityType<Entity> type, LivingEntity shooter, Level worldIn, double velocity, int range, int[] rgb, String colour)
	{
		super(type, shooter, worldIn, velocity, range, rgb, 150, 1, colour);
	}

	@Override
	public void m_8119_()
	{
		super.m_8119_();
		if (fullyExpanded())
		{
			// damageCD starts at 0, so the first fully expanded call drops it to -1 and damages at
			// once. After that, hits come every 20 calls.
			damageCD--;
			if (damageCD <= 0)
			{
				// Damage is dealt only where m_5776_() is false, but the reset to 20 below runs
				// either way. Players take 2.0F and other living entities 5.0F.
				if (!this.f_19853_.m_5776_())
					for (Entity entity : this.f_19853_.m_6249_(this, this.m_20191_().m_82400_(3), target -> target instanceof LivingEntity))
						AVAWeaponUtil.attackEntityDependAllyDamage(entity, AVADamageSource.causeToxicGasDamage(getShooter(), this), entity instanceof Player ? 2.0F : 5.0F, 1.0F);
				damageCD = 20;
			}
		}
	}
	
	@Override
	public void m_7380_(CompoundTag compound)
	{
		super.m_7380_(compound);
		DataTypes.INT.write(compound, "lastdamage", damageCD);
	}
	
	@Override
	public void m_7378_(CompoundTag compound)
	{
		super.m_7378_(compound);
		damageCD = DataTypes.INT.read(compound, "lastdamage");
	}
}
