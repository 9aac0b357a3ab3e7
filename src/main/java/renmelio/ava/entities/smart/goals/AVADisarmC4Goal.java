/*
 * Runs a smart entity's disarm of the C4 assigned to it. m_8036_ accepts only a valid, undefused
 * C4 that the entity can see and that no other entity is disarming, caching it in the c4 field.
 * m_8056_ claims that C4 and resets the counter, m_8037_ faces it and counts ticks until it
 * interacts, and m_8041_ drops the claim and clears the entity's assignment.
 */
package renmelio.ava.entities.smart.goals;

import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.misc.AVAWeaponUtil;

public class AVADisarmC4Goal extends AVASmartEntityGoal
{
    /**
     * Set in m_8036_ and read by the later calls, so every step acts on the same C4 until m_8041_
     * nulls it.
     */
    private C4Entity c4;
    private int disarmTicks = 0;

    public AVADisarmC4Goal(SidedSmartAIEntity smartEntity)
    {
        super(smartEntity);
    }

    @Override
    public boolean m_8036_()
    {
        // No shown code stores -1, so in practice this check passes.
        if (disarmTicks == -1)
        {
            return false;
        }
        c4 = smartEntity.getC4Entity();
        if (AVAWeaponUtil.isValidEntity(c4) && !c4.defused())
        {
            // A C4 claimed by a different smart entity is refused, so two entities never work on
            // one charge; a claim held by this entity still passes.
            SidedSmartAIEntity disarming = c4.getDisarmingEntity();
            if (disarming != null && disarming != smartEntity)
            {
                return false;
            }
            return smartEntity.canSee(c4);
        }
        return false;
    }

    @Override
    public void m_8056_()
    {
        // Records this entity's m_20148_ value on the C4, which is the claim the check in m_8036_
        // compares against.
        c4.disarmingEntity = smartEntity.m_20148_();
        disarmTicks = 0;
    }

    @Override
    public void m_8037_()
    {
        smartEntity.lookAtEntity(c4);
        smartEntity.rotateTowardsEntity(c4);
        // Interaction starts once the counter reaches half of getDuration() and repeats on every
        // later tick; for a duration of 100 that is from tick 50 on.
        if (++disarmTicks >= c4.getDuration() / 2)
        {
            c4.interact(world, null, null, null, smartEntity);
        }
    }

    @Override
    public void m_8041_()
    {
        // Guarded because m_8041_ can run with no C4 cached.
        if (c4 != null)
        {
            c4.disarmingEntity = null;
            c4 = null;
        }
        // Clearing the assignment makes m_8036_ fail until AVAFindC4Goal hands over a C4 again.
        smartEntity.setC4Entity(null);
        disarmTicks = 0;
    }
}
