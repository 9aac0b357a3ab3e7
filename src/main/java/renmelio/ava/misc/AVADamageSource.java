/*
 * Builds the mod's damage sources as WeaponDamageSource objects, which keep the attacker, the
 * entity that hit and the weapon apart. The message id picks the death-message key.
 */
package renmelio.ava.misc;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

/**
 * The mod's damage sources. A weapon's damage names its weapon in the death message.
 */
public class AVADamageSource
{
    /**
     * Removes an entity without it counting as a kill.
     */
    public static final DamageSource SOURCE_SYSTEM_REMOVE = new DamageSource("ava.system_remove").m_19380_().m_19381_();

    public static DamageSource causeBulletDamage(LivingEntity shooter, Item weapon)
    {
        // The shooter is both the attacker and the direct entity, and the source is flagged as a
        // projectile.
        return new WeaponDamageSource("ava.bullet", shooter, shooter, weapon).m_19366_();
    }

    public static DamageSource causeExplosionDamage(@Nullable LivingEntity attacker, Entity source, @Nullable Item weapon)
    {
        // The attacker may be null. The exploding entity becomes the direct entity, and the source
        // is flagged as an explosion.
        return new WeaponDamageSource("ava.explosion", attacker, source, weapon).m_19375_();
    }

    public static DamageSource causeToxicGasDamage(@Nullable LivingEntity attacker, Entity source)
    {
        // There is no weapon, so the death message takes the killer-only form; the source also
        // bypasses armour.
        return new WeaponDamageSource("ava.toxic_gas", attacker, source, null).m_19380_();
    }

    public static DamageSource causeDirectDamage(LivingEntity attacker, Item weapon)
    {
        // No flag is set here; attackEntity and penetrateArmour pass a null weapon and add the
        // armour bypass themselves.
        return new WeaponDamageSource("ava.direct", attacker, attacker, weapon);
    }

    public interface IAVAWeaponDamageSource
    {
        @Nullable
        Item getWeapon();
    }

    /**
     * Damage from an attacker's weapon; the direct entity is what hit, such as a grenade.
     */
    public static class WeaponDamageSource extends EntityDamageSource implements IAVAWeaponDamageSource
    {
        private final Entity direct;
        private final Item weapon;

        public WeaponDamageSource(String msgId, @Nullable LivingEntity attacker, Entity direct, @Nullable Item weapon)
        {
            super(msgId, attacker);
            this.direct = direct;
            this.weapon = weapon;
        }

        /**
         * Returns the stored entity instead of the attacker the parent holds, so a grenade can be
         * the direct cause while the attacker stays its thrower.
         */
        @Override
        public Entity m_7640_()
        {
            return direct;
        }

        @Override
        public Item getWeapon()
        {
            return weapon;
        }

        /**
         * "death.attack.<id>" with the killer, or "<...>.weapon" with the killer and weapon.
         */
        @Override
        public Component m_6157_(LivingEntity entity)
        {
            // For example, a bullet with a gun gives "death.attack.ava.bullet.weapon" with the
            // victim, shooter and gun name. With no attacker, only the victim is passed.
            if (f_19391_ == null)
                return Component.m_237110_("death.attack." + f_19326_, entity.m_5446_());
            if (weapon == null)
                return Component.m_237110_("death.attack." + f_19326_, entity.m_5446_(), f_19391_.m_5446_());
            return Component.m_237110_("death.attack." + f_19326_ + ".weapon", entity.m_5446_(), f_19391_.m_5446_(), weapon.m_41466_());
        }
    }
}
