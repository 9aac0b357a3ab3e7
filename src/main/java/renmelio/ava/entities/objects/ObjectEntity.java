/*
 * Extends AVAEntity with a motion step in m_8119_. After the parent's work, it subtracts 0.04 from
 * the vertical part of the vector from m_20184_. On the server it sets f_19794_ from a level
 * check, then conditionally calls m_6478_ with that vector. On the server it also sets f_19812_
 * when the vector changed by more than 0.1 in length over the call.
 */
package renmelio.ava.entities.objects;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.AVAEntity;

public class ObjectEntity extends AVAEntity
{
    public ObjectEntity(EntityType<?> entityTypeIn, Level worldIn)
    {
        super(entityTypeIn, worldIn);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // Captured before any change, so the comparison at the end measures this call's total
        // change, including what m_6478_ does.
        Vec3 previousMotion = m_20184_();
        m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        if (f_19853_.f_46443_)
            f_19794_ = false;
        else
        {
            f_19794_ = !f_19853_.m_45786_(this);
            // push the entity out of any block it is stuck inside
            if (f_19794_)
                m_20314_(m_20185_(), (m_20191_().f_82289_ + m_20191_().f_82292_) / 2, m_20189_());
        }
        // The move runs when f_19861_ is false, when m_165925_ of the vector exceeds 1.0E-5, or
        // else on one call in four, offset by m_19879_ so different entities fall on different
        // calls.
        if (!f_19861_ || m_20184_().m_165925_() > 1.0E-5F || (f_19797_ + m_19879_()) % 4 == 0)
        {
            m_6478_(MoverType.SELF, m_20184_());
            // When f_19861_ is true, the y component is multiplied by -0.5 while x and z are kept,
            // e.g. -0.2 becomes 0.1.
            if (f_19861_)
                m_20256_(m_20184_().m_82542_(1.0D, (-0.5D), 1.0D));
        }
        if (!f_19853_.f_46443_)
        {
            // This is a squared length, so 0.01 means a change longer than 0.1. A y drop of 0.04
            // alone gives 0.0016 and does not set the flag.
            double deltaSq = m_20184_().m_82546_(previousMotion).m_82556_();
            if (deltaSq > 0.01D)
                f_19812_ = true;
        }
    }
}
