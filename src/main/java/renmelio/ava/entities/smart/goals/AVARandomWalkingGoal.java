/*
 * Sends an idle bot walking to a random spot when it has neither a target nor a remembered target
 * position. Each check starts it with a 1 in 120 chance, and it runs until the path ends or a
 * target appears.
 */
package renmelio.ava.entities.smart.goals;

import java.util.EnumSet;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

/**
 * Now and then a bot with nothing to do walks to a random place within ten blocks.
 */
public class AVARandomWalkingGoal extends AVASmartEntityGoal
{
    public AVARandomWalkingGoal(SidedSmartAIEntity smartEntity)
    {
        super(smartEntity);
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_()
    {
        return smartEntity.m_5448_() == null && smartEntity.lastTargetPos == null && smartEntity.m_217043_().m_188503_(120) == 0;
    }

    @Override
    public boolean m_8045_()
    {
        return !smartEntity.m_21573_().m_26571_() && smartEntity.m_5448_() == null;
    }

    @Override
    public void m_8056_()
    {
        // Each horizontal offset is -10 to 10, the height stays the same, and the bot walks at
        // half speed.
        smartEntity.m_21573_().m_26519_(smartEntity.m_20185_() + smartEntity.m_217043_().m_188503_(21) - 10, smartEntity.m_20186_(), smartEntity.m_20189_() + smartEntity.m_217043_().m_188503_(21) - 10, 0.5D);
    }
}
