// Stand-in for the game (host): now and then walks to a random place nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal
{
    protected final PathfinderMob f_25725_;
    private final double speedModifier;
    private final int interval;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval)
    {
        this.f_25725_ = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_()
    {
        // This stub refuses while a target is set; the game's stroll does not check the target.
        return f_25725_.m_5448_() == null && f_25725_.m_217043_().m_188503_(Math.max(1, interval)) == 0;
    }

    @Override
    public void m_8056_()
    {
        f_25725_.m_21573_().m_26519_(f_25725_.m_20185_() + f_25725_.m_217043_().m_188503_(21) - 10, f_25725_.m_20186_(), f_25725_.m_20189_() + f_25725_.m_217043_().m_188503_(21) - 10, speedModifier);
    }

    @Override
    public boolean m_8045_()
    {
        return !f_25725_.m_21573_().m_26571_();
    }
}
