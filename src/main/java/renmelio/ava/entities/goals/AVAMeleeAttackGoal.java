/*
 * Melee goal that deals damage as soon as the cooldown allows. It then swings the main hand and
 * plays an optional sound later, when tick sees the countdown at 6 with the attacked flag set.
 */
package renmelio.ava.entities.goals;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

import renmelio.ava.misc.AVAConstants;

public class AVAMeleeAttackGoal extends MeleeAttackGoal
{
    @Nullable
    private final SoundEvent attackSound;

    public AVAMeleeAttackGoal(PathfinderMob creature, @Nullable SoundEvent attackSound, double speedIn, boolean useLongMemory)
    {
        super(creature, speedIn, useLongMemory);
        this.attackSound = attackSound;
    }

    @Override
    public void m_8056_()
    {
        super.m_8056_();
        // Resetting the cooldown on start makes the first hit wait a full cooldown instead of
        // landing at once.
        m_25563_();
    }

    private boolean attacked = false;

    @Override
    public void m_8037_()
    {
        super.m_8037_();
        // Swing and sound fire once when the countdown reaches 6 after a hit.
        if (m_25565_() == 6 && attacked)
        {
            attacked = false;
            f_25540_.m_6674_(InteractionHand.MAIN_HAND);
            // The sound's pitch is 0.9 plus a random part below 0.2, so it lies in [0.9, 1.1).
            if (attackSound != null)
                f_25540_.m_5496_(attackSound, 1.0f, 0.9f + AVAConstants.RAND.m_188501_() * 0.2f);
        }
    }

    @Override
    protected void m_6739_(LivingEntity enemy, double distToEnemySqr)
    {
        // Strikes only within reach and once the countdown is used up; the swing is deferred to
        // tick through attacked.
        if (distToEnemySqr <= m_6639_(enemy) && m_25565_() <= 0)
        {
            m_25563_();
            f_25540_.m_7327_(enemy);
            attacked = true;
        }
    }
}
