// Stand-in for the game (host): the test a mob applies to a possible target.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions
{
    private final boolean isCombat;
    private double range = -1;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat)
    {
        this.isCombat = isCombat;
    }

    /** forCombat */
    public static TargetingConditions m_148353_() { return new TargetingConditions(true); }

    /** range */
    public TargetingConditions m_26883_(double range) { this.range = range; return this; }

    /** ignoreLineOfSight: no sight is checked here anyway */
    public TargetingConditions m_148355_() { return this; }

    /** selector */
    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) { this.selector = selector; return this; }

    /** test: a combat test skips dead, invulnerable-creative and spectator targets */
    public boolean m_26885_(LivingEntity attacker, LivingEntity target)
    {
        if (attacker == target || !target.m_6084_() || target.m_5833_())
            return false;
        if (isCombat && target instanceof Player player && player.m_150110_().f_35934_)
            return false;
        if (selector != null && !selector.test(target))
            return false;
        // Plain distance here; the game scales range by target visibility, never under 2.
        return attacker == null || range < 0 || attacker.m_20280_(target) <= range * range;
    }
}
