// Stand-in for the game (host): walks a mob straight toward its target place at the speed asked, times its
// movement speed; no path is searched.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation
{
    protected final Mob f_26494_;
    private Path path;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob)
    {
        this.f_26494_ = mob;
    }

    /** createPath */
    public Path m_6570_(Entity entity, int accuracy) { return new Path(entity.m_20183_()); }

    /** createPath */
    public Path m_7864_(BlockPos pos, int accuracy) { return new Path(pos); }

    /** moveTo */
    public boolean m_26536_(Path path, double speed)
    {
        this.path = path;
        this.targetEntity = null;
        this.speedModifier = speed;
        return path != null;
    }

    /** moveTo */
    public boolean m_26519_(double x, double y, double z, double speed)
    {
        return m_26536_(new Path(new BlockPos(x, y, z)), speed);
    }

    /** moveTo */
    public boolean m_5624_(Entity entity, double speed)
    {
        boolean moving = m_26536_(m_6570_(entity, 0), speed);
        targetEntity = entity;
        return moving;
    }

    /** isDone */
    public boolean m_26571_() { return path == null; }

    /** isInProgress */
    public boolean m_26572_() { return path != null; }

    /** stop */
    public void m_26573_() { path = null; targetEntity = null; }

    /** getPath */
    public Path m_26570_() { return path; }

    public void tick()
    {
        if (path == null)
            return;
        Vec3 goal = targetEntity != null ? targetEntity.m_20182_() : Vec3.m_82539_(path.m_77406_());
        // Arrival is checked only horizontally, within half a block (0.25 squared), and height is
        // never steered; the game follows path nodes through its move control instead.
        Vec3 offset = new Vec3(goal.f_82479_ - f_26494_.m_20185_(), 0, goal.f_82481_ - f_26494_.m_20189_());
        if (offset.m_165925_() < 0.25)
        {
            m_26573_();
            return;
        }
        double speed = speedModifier * f_26494_.m_21133_(Attributes.f_22279_);
        Vec3 step = offset.m_82541_().m_82490_(Math.min(speed, offset.m_82553_()));
        f_26494_.m_20334_(step.f_82479_, f_26494_.m_20184_().f_82480_, step.f_82481_);
    }
}
