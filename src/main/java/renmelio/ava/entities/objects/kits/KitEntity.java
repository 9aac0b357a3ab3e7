/*
 * Base for pickup kits that lie on the ground and, on the server for every even m_46467_() value,
 * look for a valid Player or IObjectPickable in a slightly grown box. The first one found goes to
 * onCollide, which plays the collect sound and by default removes the kit.
 */
package renmelio.ava.entities.objects.kits;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.IObjectPickable;
import renmelio.ava.entities.objects.ObjectEntity;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;

public abstract class KitEntity extends ObjectEntity
{
    public KitEntity(EntityType<Entity> type, Level worldIn)
    {
        super(type, worldIn);
    }

    public KitEntity(EntityType<Entity> type, Level worldIn, double x, double y, double z)
    {
        super(type, worldIn);
        // Each angle is one of twelve steps of 30, so it runs from 0 to 330.
        m_19890_(x, y, z, f_19796_.m_188503_(12) * 30, f_19796_.m_188503_(12) * 30);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // Kits last far longer than dropped guns: the limit here is 2500, against 400 there.
        if (rangeTravelled > 2500)
            m_142687_(RemovalReason.DISCARDED);
        if (f_19853_.m_46467_() % 2 == 0 && !f_19853_.m_5776_())
        {
            f_19853_.m_45976_(LivingEntity.class, m_20191_().m_82400_(0.225F)).stream().filter(entity -> AVAWeaponUtil.isValidEntity(entity) && (entity instanceof Player || entity instanceof IObjectPickable)).findFirst().ifPresent(entity ->
            {
                // Subclasses can return false from onCollide to keep the kit in place.
                if (onCollide(entity))
                    m_142687_(RemovalReason.DISCARDED);
            });
        }
    }

    protected boolean onCollide(LivingEntity entity)
    {
        f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), AVASounds.COLLECTS_PICKABLE.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        return true;
    }

    @Override
    public boolean m_6087_()
    {
        return true;
    }
}
