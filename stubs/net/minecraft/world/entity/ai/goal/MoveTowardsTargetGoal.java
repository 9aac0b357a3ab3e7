// Stand-in for the game (host): walks toward the target while it is within the given distance.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal
{
    private final PathfinderMob mob;
    private final double speedModifier;
    private final float within;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within)
    {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.within = within;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_()
    {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_20280_(mob) <= within * within;
    }

    @Override
    public void m_8056_()
    {
        // This stub walks to the target itself; the game walks to a random spot picked toward it.
        mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
    }

    @Override
    public boolean m_8045_()
    {
        return !mob.m_21573_().m_26571_() && m_8036_();
    }

    @Override
    public void m_8041_()
    {
        mob.m_21573_().m_26573_();
    }
}
