/*
 * Hostile melee guard that targets attackable players within getFollowingDistance, moves in to
 * strike them and strolls when idle. Its hits on players go through AVAWeaponUtil.penetrateArmour,
 * which gets the attack damage, 0.5 and the inherited attack as a callback. Non-player targets are
 * never hit. Subclasses supply only the movement speed factor.
 */
package renmelio.ava.entities.livings;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import renmelio.ava.misc.AVAWeaponUtil;

public abstract class MeleeGuardEntity extends AVAHostileEntity
{
    public MeleeGuardEntity(EntityType<? extends AVAHostileEntity> type, Level worldIn)
    {
        super(type, worldIn);
    }

    @Override
    protected void m_8099_()
    {
        // Lower numbers take precedence: melee first, then closing in within the following
        // distance, then a slow stroll at speed 0.25 with 30 as its interval.
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, getMovementSpeedFactor(), true));
        this.f_21345_.m_25352_(1, new MoveTowardsTargetGoal(this, getMovementSpeedFactor(), getFollowingDistance()));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, .25d, 30));
        // Only players that isAttackablePlayer accepts are targeted, which includes the blind
        // check.
        this.f_21346_.m_25352_(0, new AttackPlayerGoal(this, 0, false, false, (entity) -> entity instanceof Player && isAttackablePlayer((Player) entity), getFollowingDistance()));
    }

    @Override
    public boolean m_7327_(Entity entityIn)
    {
        // A lambda cannot assign a local variable, so the inherited attack's result comes back
        // through an AtomicBoolean; it stays false for non-player targets or if the callback never
        // runs.
        AtomicBoolean attacked = new AtomicBoolean(false);
        if (entityIn instanceof Player)
            AVAWeaponUtil.penetrateArmour((Player) entityIn, (float) m_21133_(Attributes.f_22281_), .5f, () ->
            {
                attacked.set(super.m_7327_(entityIn));
                return attacked.get();
            });
        return attacked.get();
    }

    protected abstract float getMovementSpeedFactor();

    protected float getFollowingDistance()
    {
        return 100.0f;
    }

    public static AttributeSupplier.Builder registerAttributes()
    {
        // Starts from AVAHostileEntity's attributes and overrides three: health base 15, attack
        // damage 8.5 (the value passed to penetrateArmour) and f_22277_ at 100, the same as the
        // default following distance.
        return AVAHostileEntity.registerAttributes()
                .m_22268_(Attributes.f_22276_, 15.0d)
                .m_22268_(Attributes.f_22281_, 8.5d)
                .m_22268_(Attributes.f_22277_, 100.0d);
    }
}
