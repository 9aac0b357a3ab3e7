/*
 * Picks and holds a living attack target for a smart entity. m_8036_ searches a box around the mob
 * with pickPredicate, and m_8056_ sets the result as the mob's target. m_8045_ then checks the
 * current target against continuousPredicate and canAttackEntity on every call. It records the
 * target's block position in lastTargetPos for AVAMoveToPosGoal and drops the target after it has
 * been out of sight for too long.
 */
package renmelio.ava.entities.smart.goals;

import java.util.EnumSet;
import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;

public class AVANearestOpponentTargetGoal extends AVASmartEntityTargetGoal
{
    /**
     * Holds the result of the search in m_8036_ until m_8056_ applies it.
     */
    protected LivingEntity nearestTarget;
    protected final Supplier<TargetingConditions> pickPredicate;
    protected final Supplier<TargetingConditions> continuousPredicate;

    public AVANearestOpponentTargetGoal(SidedSmartAIEntity goalOwnerIn, Supplier<TargetingConditions> pickPredicate, Supplier<TargetingConditions> continuousPredicate)
    {
        super(goalOwnerIn);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        this.pickPredicate = pickPredicate;
        this.continuousPredicate = continuousPredicate;
    }

    /**
     * Counts consecutive calls to m_8045_ in which the target was not visible. Reset in m_8056_
     * and whenever the target is seen.
     */
    protected int lastSeenTicks = 0;

    @Override
    public boolean m_8045_()
    {
        if (!AVAWeaponUtil.isValidEntity(target))
            return false;

        // Prefers the mob's current attack target and falls back to the stored target only when
        // there is none.
        LivingEntity entity = f_26135_.m_5448_();
        if (entity == null)
            entity = (LivingEntity) target;

        if (!continuousPredicate.get().m_26885_(smartEntity, entity))
            return false;

        if (!smartEntity.canAttackEntity(entity))
            return false;

        // Updated on every check, even when the target is out of sight, so lastTargetPos stays on
        // the target's latest block.
        smartEntity.lastTargetPos = entity.m_20183_();
        if (smartEntity.canSee(entity))
        {
            lastSeenTicks = 0;
        }
        else if (++lastSeenTicks > (entity instanceof Player && AVAServerConfig.isCompetitiveModeActivated() ? 200 : 600))
        {
            return false;
        }

        // Sets the target again, so a fallback to the stored target becomes the mob's attack
        // target.
        f_26135_.m_6710_(entity);
        return true;
    }

    @Override
    public boolean m_8036_()
    {
        // About one call in five fails at once, whatever is nearby.
        if (RANDOM.nextFloat() <= 0.2f)
            return false;
        // The search reaches three quarters of the tracking range sideways and 10 blocks
        // vertically; a tracking range of 64 gives 48.
        double r = smartEntity.getTrackingRange() / 4.0 * 3.0;
        nearestTarget = world.m_45963_(LivingEntity.class, pickPredicate.get(), f_26135_, f_26135_.m_20185_(), f_26135_.m_20186_(), f_26135_.m_20189_(), f_26135_.m_20191_().m_82377_(r, 10, r));
        return nearestTarget != null;
    }

    @Override
    public void m_8056_()
    {
        super.m_8056_();
        lastSeenTicks = 0;
        // Sets the target found by the most recent m_8036_ call.
        f_26135_.m_6710_(nearestTarget);
    }
}
