/*
 * Defines a thrown smoke grenade, built on BouncingEntity, that carries a colour name, an rgb
 * array, a two-value phase and a size for other code to read while it flies. Each m_8119_ call
 * plays the active sound at every 20th value of rangeTravelled below phase[0]. Once rangeTravelled
 * reaches range, the grenade discards itself. The same four fields go through both the
 * compound-tag pair and the spawn-data buffer pair, in matching order.
 */
package renmelio.ava.entities.throwables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import renmelio.ava.entities.BouncingEntity;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.util.data.DataTypes;

public class SmokeGrenadeEntity extends BouncingEntity
{
	public String colour;
	public int[] rgb = new int[]{1, 1, 1};
	public int[] phase = {1, 1, 1};
	public float size = 1;
	
	public SmokeGrenadeEntity(EntityType<Entity> type, Level worldIn)
	{
		super(type, worldIn);
	}

	public SmokeGrenadeEntity(EntityType<Entity> type, LivingEntity shooter, Level worldIn, double velocity, int range, int[] rgb, int fade, float size, String colour)
	{
		super(type, shooter, worldIn, velocity, range, AVASounds.GRENADE_HIT.get());
		this.f_19811_ = true;
		this.rgb = rgb;
		this.colour = colour;
		// phase holds two bounds on rangeTravelled. For example, fade 150 and range 600 give {150,
		// 450}, so fullyExpanded is true from 150 up to 449.
		phase = new int[] {fade, range - fade};
		this.size = size;
	}
	
	@Override
	public AABB m_6921_()
	{
		return super.m_6921_().m_82400_(4);
	}
	
	public boolean fullyExpanded()
	{
		return rangeTravelled >= phase[0] && rangeTravelled < phase[1];
	}
	
	@Override
	public void m_8119_()
	{
		super.m_8119_();
		// The phase.length check guards the phase[0] read. With phase[0] at 150 the sound fires at
		// 0, 20, … 140, and its second argument is built from rangeTravelled / phase[0] together
		// with 0.5 and 1.
		if (phase.length > 0 && rangeTravelled < phase[0] && rangeTravelled % 20 == 0)
			m_5496_(AVASounds.SMOKE_GRENADE_ACTIVE.get(), Mth.m_14179_((float) rangeTravelled / phase[0], 0.5f, 1), 1);
		if (rangeTravelled >= range)
			this.m_142687_(Entity.RemovalReason.DISCARDED);
	}
	
	@Override
	protected double getGravityVelocity()
	{
		return 0.041;
	}

	@Override
	public void m_7380_(CompoundTag compound)
	{
		super.m_7380_(compound);
		compound.m_128359_("colour", colour);
		compound.m_128385_("rgb", rgb);
		compound.m_128385_("phase", phase);
		DataTypes.FLOAT.write(compound, "size", size);
	}
	
	@Override
	public void m_7378_(CompoundTag compound)
	{
		super.m_7378_(compound);
		colour = compound.m_128461_("colour");
		rgb = compound.m_128465_("rgb");
		// phase is replaced only when the tag holds that key, so a tag without it leaves the
		// current array in place.
		if (compound.m_128441_("phase"))
			phase = compound.m_128465_("phase");
		size = DataTypes.FLOAT.read(compound, "size");
	}
	
	@Override
	public void writeSpawnData(FriendlyByteBuf buffer)
	{
		super.writeSpawnData(buffer);
		// The buffer is read back by position, so the order of these writes must match the reads
		// in readSpawnData exactly.
		buffer.m_130070_(this.colour);
		buffer.m_130089_(this.rgb);
		buffer.m_130089_(this.phase);
		buffer.writeFloat(this.size);
	}

	@Override
	public void readSpawnData(FriendlyByteBuf additionalData)
	{
		super.readSpawnData(additionalData);
		this.colour = additionalData.m_130277_();
		this.rgb = additionalData.m_130100_();
		this.phase = additionalData.m_130100_();
		this.size = additionalData.readFloat();
	}
}
