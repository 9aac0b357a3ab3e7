/*
 * Makes an idle bot glance around. With no target, each check starts the goal with a 2% chance.
 * start picks a horizontal direction and a duration, and tick keeps the look control on that
 * direction until time runs out or a target appears.
 */
package renmelio.ava.entities.smart.goals;

import java.util.EnumSet;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

/**
 * Now and then a bot with nothing to do looks around for a second or two.
 */
public class AVALookRandomlyGoal extends AVASmartEntityGoal
{
    private double lookX, lookZ;
    private int lookTime;

    public AVALookRandomlyGoal(SidedSmartAIEntity smartEntity)
    {
        super(smartEntity);
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_()
    {
        return smartEntity.m_5448_() == null && smartEntity.m_217043_().m_188501_() < 0.02F;
    }

    @Override
    public boolean m_8045_()
    {
        return lookTime >= 0 && smartEntity.m_5448_() == null;
    }

    @Override
    public void m_8056_()
    {
        double angle = Math.PI * 2 * smartEntity.m_217043_().m_188501_();
        // A unit vector at eye height, so the bot turns its head without looking up or down.
        lookX = Math.cos(angle);
        lookZ = Math.sin(angle);
        lookTime = 20 + smartEntity.m_217043_().m_188503_(20);
    }

    @Override
    public void m_8037_()
    {
        lookTime--;
        smartEntity.m_21563_().m_24946_(smartEntity.m_20185_() + lookX, smartEntity.m_20188_(), smartEntity.m_20189_() + lookZ);
    }
}
