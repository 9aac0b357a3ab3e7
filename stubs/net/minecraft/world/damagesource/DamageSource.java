// Stand-in for the game (host): what caused damage.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSource
{
    /** FALL */
    public static final DamageSource f_19315_ = new DamageSource("fall").m_19380_();
    /** OUT_OF_WORLD */
    public static final DamageSource f_19317_ = new DamageSource("outOfWorld").m_19380_().m_19381_();
    /** GENERIC */
    public static final DamageSource f_19318_ = new DamageSource("generic").m_19380_();
    /** msgId */
    public final String f_19326_;
    private boolean bypassArmor, bypassInvul, isExplosion, isProjectile;

    public DamageSource(String msgId)
    {
        this.f_19326_ = msgId;
    }

    /** mobAttack */
    public static DamageSource m_19370_(LivingEntity mob) { return new EntityDamageSource("mob", mob); }

    /** playerAttack */
    public static DamageSource m_19344_(Player player) { return new EntityDamageSource("player", player); }

    /** bypassArmor */
    public DamageSource m_19380_() { bypassArmor = true; return this; }

    /** bypassInvul */
    public DamageSource m_19381_() { bypassInvul = true; return this; }

    /** setExplosion */
    public DamageSource m_19375_() { isExplosion = true; return this; }

    /** setProjectile */
    public DamageSource m_19366_() { isProjectile = true; return this; }

    /** isBypassArmor */
    public boolean m_19376_() { return bypassArmor; }

    /** isBypassInvul */
    public boolean m_19378_() { return bypassInvul; }

    /** isExplosion */
    public boolean m_19372_() { return isExplosion; }

    /** isProjectile */
    public boolean m_19360_() { return isProjectile; }

    /** getMsgId */
    public String m_19385_() { return f_19326_; }

    /** getEntity: who is responsible */
    public Entity m_7639_() { return null; }

    /** getDirectEntity: what hit */
    public Entity m_7640_() { return m_7639_(); }

    /** getLocalizedDeathMessage */
    public Component m_6157_(LivingEntity entity)
    {
        // This always uses the plain key with the victim's name; the game switches to the
        // ".player" key and adds the kill-credit entity's name when the victim has one.
        return Component.m_237110_("death.attack." + f_19326_, entity.m_5446_());
    }
}
