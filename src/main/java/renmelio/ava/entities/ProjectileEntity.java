/*
 * Moves a projectile one step per tick along its stored motion, pulls that motion down by a fixed
 * gravity step, and passes the nearer entity or block hit on each step to onImpact, which
 * subclasses override. The shooter constructor aims the motion from the shooter's yaw and pitch.
 * fromMob can re-aim it at a target at the same stored speed. range reaches clients through spawn
 * data. range, initialVelocity and the shooter's UUID are saved in NBT, and getShooter resolves
 * that UUID only on a ServerLevel.
 */
package renmelio.ava.entities;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.util.data.DataTypes;

public abstract class ProjectileEntity extends AVAEntity implements IOwner, IEntityAdditionalSpawnData
{
    protected int range;
    protected UUID shooterID;
    protected double initialVelocity;

    public ProjectileEntity(EntityType<Entity> type, Level worldIn)
    {
        super(type, worldIn);
    }

    public ProjectileEntity(EntityType<Entity> type, LivingEntity shooter, Level worldIn, double velocity, int range)
    {
        this(type, worldIn);
        this.range = range;
        shooterID = shooter.m_20148_();
        // Speed is cut to 82.5 percent before use, so a requested 4.0 becomes 3.3; initialVelocity
        // keeps the reduced value and fromMob reuses it.
        velocity *= 0.825f;
        initialVelocity = velocity;
        // Degrees become radians through 0.017453292. Yaw 0 and pitch 0 give the vector (0, 0, 1);
        // pitch 90 gives (0, -1, 0), because y is the negated sine of pitch.
        float x = (-Mth.m_14031_(shooter.m_146908_() * 0.017453292F) * Mth.m_14089_(shooter.m_146909_() * 0.017453292F));
        float y = (-Mth.m_14031_(shooter.m_146909_() * 0.017453292F));
        float z = (Mth.m_14089_(shooter.m_146908_() * 0.017453292F) * Mth.m_14089_(shooter.m_146909_() * 0.017453292F));
        // The vector is normalised and then scaled, so the motion's length equals the reduced
        // velocity whatever the angles.
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
        // This must follow the motion assignment, because the rotation is derived from the motion.
        setDirection();
        m_6034_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
    }

    @Override
    public boolean m_6783_(double distance)
    {
        return distance <= 2048.0D;
    }

    @Override
    public void fromMob(LivingEntity target)
    {
        super.fromMob(target);
        double x = target.m_20185_() - this.m_20185_();
        double y = target.m_20188_() - this.m_20188_();
        double z = target.m_20189_() - this.m_20189_();
        // Points the motion straight from this projectile's position to the target's, at the
        // reduced speed stored at construction; with initialVelocity still 0 the motion becomes
        // zero.
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(initialVelocity));
        setDirection();
    }

    protected void setDirection()
    {
        // Yaw is atan2(x, z) and pitch is atan2(y, horizontal length), both converted to degrees,
        // so motion (1, 0, 0) gives yaw 90 and pitch 0. Both values are also copied into f_19859_
        // and f_19860_, so those match for this tick.
        Vec3 vec3d = m_20184_();
        float horizontalLength = Mth.m_14116_((float) vec3d.m_165925_());
        // radians to degrees
        m_146922_((float) (Mth.m_14136_(vec3d.f_82479_, vec3d.f_82481_) * 57.2957763671875));
        m_146926_((float) (Mth.m_14136_(vec3d.f_82480_, horizontalLength) * 57.2957763671875));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer)
    {
        // The write order must match readSpawnData: range first, then the plain spawn data.
        buffer.writeInt(range);
        writePlainSpawnData(buffer);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData)
    {
        range = additionalData.readInt();
        readPlainSpawnData(additionalData);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        setDirection();
        // The search box is the bounding box stretched by one tick of motion, and the ray runs
        // from the current position to the spot where move will place the projectile.
        AABB box = m_20191_().m_82369_(m_20184_());
        Vec3 from = m_20182_();
        Vec3 to = m_20182_().m_82549_(new Vec3(m_20184_().m_7096_(), m_20184_().m_7098_(), m_20184_().m_7094_()));
        // Candidates exclude the shooter, entities failing the m_5833_ or m_6087_ checks, and any
        // entity that canAttack rejects.
        EntityHitResult entityResult = ProjectileUtil.m_37304_(f_19853_, this, from, to, box, entity -> entity != getShooter() && !entity.m_5833_() && entity.m_6087_() && canAttack(entity));
        // Fluids are ignored by the block trace, so water does not stop the projectile.
        BlockHitResult blockResult = AVAWeaponUtil.rayTraceBlocks(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this), f_19853_, false);
        // If both an entity and a block are hit, the nearer one is reported; at equal distance the
        // block wins because the comparison is strict. onImpact runs at most once per tick.
        if (blockResult.m_6662_() != HitResult.Type.MISS && entityResult != null)
            onImpact(from.m_82554_(blockResult.m_82450_()) > from.m_82554_(entityResult.m_82450_()) ? entityResult : blockResult);
        else if (entityResult != null)
            onImpact(entityResult);
        else if (blockResult.m_6662_() != HitResult.Type.MISS)
            onImpact(blockResult);
        // The projectile moves after impact handling, even when an impact was reported this tick.
        move();
    }

    protected void move()
    {
        move(false);
    }

    protected void move(boolean rotates)
    {
        Vec3 vector3d = m_20184_();
        double x = this.m_20185_() + vector3d.f_82479_;
        double y = this.m_20186_() + vector3d.f_82480_;
        double z = this.m_20189_() + vector3d.f_82481_;
        // While m_20069_ holds, five particles are spawned a quarter step behind the new position,
        // carrying the current motion.
        if (this.m_20069_())
        {
            for (int i = 0; i < 5; ++i)
                f_19853_.m_7106_(ParticleTypes.f_123795_, x - vector3d.f_82479_ * 0.25D, y - vector3d.f_82480_ * 0.25D, z - vector3d.f_82481_ * 0.25D, vector3d.f_82479_, vector3d.f_82480_, vector3d.f_82481_);
        }
        // Gravity changes the motion only after the new position is computed, so it bends the next
        // step: from a y speed of 0, the first step is level and the second drops 0.0435.
        m_20334_(vector3d.f_82479_, vector3d.f_82480_ - getGravityVelocity(), vector3d.f_82481_);
        m_6034_(x, y, z);
        if (rotates)
        {
            // The extra 15 degrees are added after this tick's setDirection call, and the next
            // tick recomputes both angles from the motion.
            m_146926_(this.m_146909_() + 15f);
            m_146922_(this.m_146908_() + 15f);
        }
    }

    protected double getGravityVelocity()
    {
        return 0.0435d;
    }

    protected void onImpact(HitResult result)
    {
    }

    @Nullable
    @Override
    public LivingEntity getShooter()
    {
        // On a client level, or with no stored UUID, the result is null; tick's entity filter then
        // compares candidates against null.
        if (shooterID != null && f_19853_ instanceof ServerLevel)
        {
            Entity entity = ((ServerLevel) f_19853_).m_8791_(shooterID);
            return entity == null ? null : (LivingEntity) entity;
        }
        return null;
    }

    @Override
    public void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        DataTypes.INT.write(compound, "range", range);
        DataTypes.DOUBLE.write(compound, "velocityi", initialVelocity);
        // The owner key is written only when a shooter is known and read only when present, so a
        // projectile without one loads with shooterID null.
        if (shooterID != null)
            DataTypes.UUID.write(compound, "owner", shooterID);
    }

    @Override
    public void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        range = DataTypes.INT.read(compound, "range");
        initialVelocity = DataTypes.DOUBLE.read(compound, "velocityi");
        if (compound.m_128441_("owner"))
            shooterID = DataTypes.UUID.read(compound, "owner");
    }

    public int getRange()
    {
        return range;
    }
}
