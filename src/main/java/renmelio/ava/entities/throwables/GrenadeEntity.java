/*
 * Sets up the standard grenade: a non-impact, non-flash HandGrenadeEntity with fixed damage,
 * range, radius and explosion sound. It overrides the explosion particles, the bounce damping and
 * the gravity.
 */
package renmelio.ava.entities.throwables;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.misc.AVASounds;

public class GrenadeEntity extends HandGrenadeEntity
{
    public GrenadeEntity(EntityType<Entity> type, Level worldIn)
    {
        super(type, worldIn);
    }

    public GrenadeEntity(LivingEntity shooter, Level worldIn, Item weapon)
    {
        // Passes velocity 1.15, no impact fuse, damage 32, flash 0, range 70 and radius 5.0. With
        // flash at 0, the flash step in the base class is skipped.
        super(AVAEntities.GRENADE.get(), shooter, worldIn, 1.15f, weapon, false, 32, 0, 70, 5.0f, AVASounds.GENERIC_GRENADE_EXPLODE.get());
    }

    @Override
    protected void explode(boolean impact)
    {
        // The per-entity action is empty, so only the shared explosion logic touches entities.
        explode((entity, distance) ->
        {
        }, (serverWorld, x, y, z) ->
        {
            // Each of the 25 passes places two particle bursts at random points within half a
            // block of x and z. Their height comes from the grenade's own m_20186_() rather than
            // y.
            for (int i = 0; i < 25; ++i)
            {
                serverWorld.m_8767_(ParticleTypes.f_123755_, x - 0.5 + f_19796_.m_188501_(), m_20186_() + 0.10000000149011612D, z - 0.5 + f_19796_.m_188501_(), 1, 0, 0, 0, 0.5);
                serverWorld.m_8767_(ParticleTypes.f_123744_, x - 0.5 + f_19796_.m_188501_(), m_20186_() + 0.10000000149011612D, z - 0.5 + f_19796_.m_188501_(), 3, 0, 0, 0, 0.5);
            }
        });
    }

    @Override
    protected Vec3 getBouncingVelocityMultiplier(Direction direction, float factor)
    {
        // The result is the same whatever the direction and factor, so every bounce keeps a fifth
        // of the sideways speed and four tenths of the vertical speed.
        return new Vec3(0.2f, 0.4f, 0.2f);
    }

    @Override
    protected double getGravityVelocity()
    {
        // Fixed gravity value that this grenade reports to BouncingEntity.
        return 0.0235;
    }
}
