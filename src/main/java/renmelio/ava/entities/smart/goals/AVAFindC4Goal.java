/*
 * Finds an undefused C4 near a smart entity and walks it there along the shortest path. When it
 * stops, it hands that C4 to the entity as its assigned charge, which AVADisarmC4Goal then takes
 * up. It reads and writes the target field it inherits. It runs only while the entity has no
 * attack target and no assigned C4.
 */
package renmelio.ava.entities.smart.goals;

import java.util.List;

import net.minecraft.world.level.pathfinder.Path;

import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.misc.scoreboard.GameModes;

public class AVAFindC4Goal extends AVASmartEntityGoal
{
    public AVAFindC4Goal(SidedSmartAIEntity smartEntity)
    {
        super(smartEntity);
    }

    @Override
    public void m_8056_()
    {
        // The search box grows by the max attack distance sideways and by 10 blocks up and down.
        List<C4Entity> entities = world.m_45976_(C4Entity.class, smartEntity.m_20191_().m_82377_(smartEntity.getMaxAttackDistance(), 10, smartEntity.getMaxAttackDistance()));
        int distance = Integer.MAX_VALUE;
        Path path = null;
        for (C4Entity c4 : entities)
        {
            if (c4.defused()) continue;
            // C4 with no path are skipped, so a charge that is seen but can't be reached is never
            // chosen.
            Path c4Path = smartEntity.m_21573_().m_6570_(c4, 0);
            if (c4Path == null) continue;
            int pathDistance = c4Path.m_77398_();
            // Because only a longer path is skipped, a later C4 with an equal path length replaces
            // the earlier one.
            if (pathDistance > distance) continue;
            distance = pathDistance;
            target = c4;
            path = c4Path;
        }
        if (target != null && path != null)
        {
            // Reuses the path already computed, so the chosen C4 is not pathed a second time.
            smartEntity.m_21573_().m_26536_(path, 0.7f);
        }
    }

    @Override
    public boolean m_8036_()
    {
        // Outside DEMOLISH mode it can only start on ticks where f_19797_ is a multiple of 200.
        // While that mode runs it may start on any tick.
        return smartEntity.m_5448_() == null && smartEntity.getC4Entity() == null && (smartEntity.f_19797_ % 200 == 0 || GameModes.DEMOLISH.isRunning());
    }

    @Override
    public boolean m_8045_()
    {
        if (target == null)
            return false;
        // Stops once the C4 is within 1.85 and in sight, so m_8041_ can hand it over.
        if (target.m_20270_(smartEntity) <= 1.85f && smartEntity.canSee(target))
            return false;
        // Repeats the start conditions and keeps going only while a path to the target can still
        // be requested.
        return m_8036_() && smartEntity.m_21573_().m_5624_(target, 0.7f);
    }

    @Override
    public void m_8041_()
    {
        // The C4 is handed over only if it is still undefused and no one has claimed it. Otherwise
        // it is dropped, and the search can run again.
        if (target != null && !((C4Entity) target).defused() && ((C4Entity) target).disarmingEntity == null)
        {
            smartEntity.setC4Entity(target.m_20148_());
            smartEntity.lookAtEntity(target);
        }
        target = null;
    }
}
