package renmelio.ava.misc.renderers;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * The mark shown for a while where the local player killed something.
 */
public class KillEffect
{
    public static final int LIFE = 30;
    private final Vec3 position;
    private int life = LIFE;

    public KillEffect(Entity target)
    {
        // The mark sits at the middle of the target's height, not at its feet.
        this.position = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0);
    }

    public Vec3 getPosition()
    {
        return position;
    }

    public int getLife()
    {
        return life;
    }

    /**
     * One tick of life; returns whether the mark has run out.
     */
    public boolean tick()
    {
        // The decrement comes first, so a new mark returns true on its thirtieth call.
        return --life <= 0;
    }
}
