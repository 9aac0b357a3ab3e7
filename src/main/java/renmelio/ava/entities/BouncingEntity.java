package renmelio.ava.entities;

import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown thing that bounces off what it hits, slower each time, until it comes to rest.
 */
public class BouncingEntity extends ProjectileEntity
{
    protected boolean landed;
    protected SoundEvent collideSound;

    public BouncingEntity(EntityType<Entity> type, Level world)
    {
        super(type, world);
    }

    public BouncingEntity(EntityType<Entity> type, LivingEntity shooter, Level world, double velocity, int range, SoundEvent collideSound)
    {
        super(type, shooter, world, velocity, range);
        this.collideSound = collideSound;
    }

    /**
     * A block hit turns the motion back from the face and slows it by the multiplier; an entity
     * hit sends it back off the entity. Once too slow, it lies still.
     */
    @Override
    protected void onImpact(HitResult result)
    {
        // Once landed, further hits are ignored.
        if (landed)
            return;
        Vec3 motion = m_20184_();
        if (result instanceof BlockHitResult block)
        {
            Direction face = block.m_82434_();
            // Given the speed before the bounce. The default ignores it and halves every axis.
            Vec3 multiplier = getBouncingVelocityMultiplier(face, (float) motion.m_82553_());
            // Only the component across the face flips. Falling onto an UP face at (0.4, −0.6, 0)
            // gives (0.4, 0.6, 0), then (0.2, 0.3, 0) after the default halving.
            motion = new Vec3(face.m_122434_() == Direction.Axis.X ? -motion.f_82479_ : motion.f_82479_, face.m_122434_() == Direction.Axis.Y ? -motion.f_82480_ : motion.f_82480_, face.m_122434_() == Direction.Axis.Z ? -motion.f_82481_ : motion.f_82481_)
                    .m_82542_(multiplier.f_82479_, multiplier.f_82480_, multiplier.f_82481_);
            // Moved 0.05 out from the hit point along the face, so the next move does not start
            // inside the block.
            m_6034_(block.m_82450_().f_82479_ + face.m_122429_() * 0.05, block.m_82450_().f_82480_ + face.m_122430_() * 0.05, block.m_82450_().f_82481_ + face.m_122431_() * 0.05);
            // Comes to rest only on a floor, once its squared speed is under 0.01, which is a
            // speed under 0.1.
            if (face == Direction.UP && motion.m_82556_() < 0.01)
            {
                landed = true;
                motion = Vec3.f_82478_;
            }
        }
        else
            motion = motion.m_82490_(-0.2);
        m_20256_(motion);
        // Played by the server only, with no player left out, so everyone nearby hears it once.
        // The two-argument constructor leaves the sound null, so those bounce silently.
        if (collideSound != null && !f_19853_.m_5776_())
            f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), collideSound, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    /**
     * What part of the speed each axis keeps on a bounce off the face.
     */
    protected Vec3 getBouncingVelocityMultiplier(Direction direction, float factor)
    {
        return new Vec3(0.5, 0.5, 0.5);
    }

    @Override
    protected void move(boolean rotates)
    {
        // Held still once landed instead of moving.
        if (landed)
            m_20256_(Vec3.f_82478_);
        else
            super.move(rotates);
    }
}
