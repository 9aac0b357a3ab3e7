// Stand-in for the game (host): finds what a moving projectile hits.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil
{
    /** getEntityHitResult: the nearest entity in the area whose box, grown by 0.3, the segment passes through */
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter)
    {
        double best = Double.MAX_VALUE;
        EntityHitResult result = null;
        for (Entity entity : level.m_6249_(projectile, area, filter))
        {
            Double hit = entity.m_20191_().m_82400_(0.3).clip(from, to);
            if (hit != null && hit < best)
            {
                best = hit;
                result = new EntityHitResult(entity, from.m_82549_(to.m_82546_(from).m_82490_(hit)));
            }
        }
        return result;
    }
}
