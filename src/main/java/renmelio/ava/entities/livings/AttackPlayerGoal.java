/*
 * m_8036_ first rolls the random interval, then searches around the mob and stores the result in
 * found. m_8056_ hands found both to the mob as its target and to the goal's own target field.
 * m_8056_ therefore relies on m_8036_ having just run and returned true.
 */
package renmelio.ava.entities.livings;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/**
 * Targets the nearest player that passes the selector within the follow distance. With a random
 * interval above 0, it looks only on one check in that many.
 */
public class AttackPlayerGoal extends TargetGoal
{
    private final int randomInterval;
    private final TargetingConditions conditions;
    private final float followDistance;
    private LivingEntity found;

    public AttackPlayerGoal(Mob mob, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector, float followDistance)
    {
        super(mob, mustSee);
        this.randomInterval = randomInterval;
        this.followDistance = followDistance;
        // The conditions cap the range at followDistance and apply the selector. The search box in
        // m_8036_ limits it further to 4 blocks up or down.
        this.conditions = TargetingConditions.m_148353_().m_26883_(followDistance).m_26888_(selector);
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_()
    {
        // With an interval of 10, m_188503_(10) is 0 about one time in ten, so the search runs on
        // about a tenth of checks. At 0 or below it runs every time.
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0)
            return false;
        // Nearest to the mob's eye position among players inside a box that reaches followDistance
        // sideways and 4 up and down.
        found = f_26135_.f_19853_.m_45963_(Player.class, conditions, f_26135_, f_26135_.m_20185_(), f_26135_.m_20188_(), f_26135_.m_20189_(), f_26135_.m_20191_().m_82377_(followDistance, 4.0D, followDistance));
        return found != null;
    }

    @Override
    public void m_8056_()
    {
        f_26135_.m_6710_(found);
        f_26137_ = found;
    }
}
