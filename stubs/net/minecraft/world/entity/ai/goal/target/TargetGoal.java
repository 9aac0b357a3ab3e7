// Stand-in for the game (host): a goal that picks and keeps the target of a mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal
{
    /** mob */
    protected final Mob f_26135_;
    /** mustSee */
    protected final boolean f_26136_;
    /** targetMob */
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee)
    {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
    }

    /** canContinueToUse: the mob still has a living target. */
    @Override
    public boolean m_8045_()
    {
        // Range, team and sight go unchecked, unlike the game.
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        return target != null && target.m_6084_();
    }

    /** stop */
    @Override
    public void m_8041_()
    {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }
}
