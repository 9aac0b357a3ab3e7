/*
 * Makes a smart entity fight its current attack target from range. When the target is beyond the
 * max attack distance it moves closer. Otherwise it calls m_6504_ with a value scaled by distance
 * over range. The goal holds only while the target passes entityAttackPredicate and is in sight.
 */
package renmelio.ava.entities.smart.goals;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

public class AVARangedAttackGoal extends AVASmartEntityGoal
{
    public AVARangedAttackGoal(SidedSmartAIEntity attacker)
    {
        super(attacker);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public void m_8037_()
    {
        double distance = smartEntity.m_20270_(target);
        double range = smartEntity.getMaxAttackDistance();
        // Out of range the entity closes in instead of attacking, so m_6504_ is only called within
        // the max attack distance.
        if (distance > range)
        {
            smartEntity.m_21573_().m_5624_(target, 0.7f);
        }
        else
        {
            // The value is distance divided by range, passed through m_14008_ with 0.1 and 1;
            // distance 20 at range 40 gives 0.5.
            smartEntity.m_6504_((LivingEntity) target, (float) Mth.m_14008_(distance / range, 0.1f, 1));
        }
    }

    @Override
    public boolean m_8036_()
    {
        LivingEntity entity = smartEntity.m_5448_();
        if (entity != null && smartEntity.entityAttackPredicate.m_26885_(smartEntity, entity))
        {
            // The entity turns toward the target whenever the predicate passes, even if the target
            // is out of sight and the method returns false.
            smartEntity.rotateTowardsEntity(entity);
            if (smartEntity.canSee(entity))
            {
                target = entity;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_()
    {
        // m_8036_ is repeated here, so the target is checked again, and the entity turned toward
        // it, on every continue check.
        return m_8036_() && !smartEntity.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_()
    {
        // Clears the inherited target, so it can't be reused after the goal stops.
        target = null;
    }
}
