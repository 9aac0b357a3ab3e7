// Stand-in for the game (host): runs a mob's goals: a running goal stops when it cannot continue, and an idle goal
// starts when it can be used and no running goal of equal or higher priority holds one of its flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector
{
    private record Entry(int priority, Goal goal, boolean[] running) {}

    private final List<Entry> goals = new ArrayList<>();

    /** addGoal */
    public void m_25352_(int priority, Goal goal)
    {
        goals.add(new Entry(priority, goal, new boolean[1]));
        goals.sort((a, b) -> Integer.compare(a.priority(), b.priority()));
    }

    public void tick()
    {
        for (Entry entry : goals)
            if (entry.running()[0] && !entry.goal().m_8045_())
            {
                entry.running()[0] = false;
                entry.goal().m_8041_();
            }
        for (Entry entry : goals)
        {
            if (entry.running()[0] || blocked(entry) || !entry.goal().m_8036_())
                continue;
            for (Entry other : goals)
                if (other.running()[0] && other.priority() > entry.priority() && shareFlag(other, entry))
                {
                    other.running()[0] = false;
                    other.goal().m_8041_();
                }
            entry.running()[0] = true;
            entry.goal().m_8056_();
        }
        for (Entry entry : goals)
            if (entry.running()[0])
                entry.goal().m_8037_();
    }

    private boolean blocked(Entry entry)
    {
        for (Entry other : goals)
            if (other != entry && other.running()[0] && other.priority() <= entry.priority() && shareFlag(other, entry))
                return true;
        return false;
    }

    private static boolean shareFlag(Entry a, Entry b)
    {
        for (Goal.Flag flag : a.goal().m_7684_())
            if (b.goal().m_7684_().contains(flag))
                return true;
        return false;
    }
}
