// Stand-in for the game (host): turns a mob to face what it is told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl
{
    private final Mob mob;
    private double x, y, z;
    private boolean hasWanted;

    public LookControl(Mob mob)
    {
        this.mob = mob;
    }

    /** setLookAt */
    public void m_24960_(Entity entity, float yMax, float xMax)
    {
        m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
    }

    /** setLookAt */
    public void m_24946_(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        hasWanted = true;
    }

    public void tick()
    {
        if (!hasWanted)
            return;
        hasWanted = false;
        double dx = x - mob.m_20185_(), dy = y - mob.m_20188_(), dz = z - mob.m_20189_();
        // This stub turns the whole body at once and ignores the rotation limits, where the game
        // turns only the head by a limited step per tick.
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90);
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
