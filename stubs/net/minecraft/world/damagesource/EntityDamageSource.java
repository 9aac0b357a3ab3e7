// Stand-in for the game (host): damage caused by an entity.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EntityDamageSource extends DamageSource
{
    /** entity */
    protected final Entity f_19391_;

    public EntityDamageSource(String msgId, Entity entity)
    {
        super(msgId);
        this.f_19391_ = entity;
    }

    @Override
    public Entity m_7639_()
    {
        return f_19391_;
    }

    @Override
    public Component m_6157_(LivingEntity entity)
    {
        // This lacks the game's ".item" message, which names the attacker's custom-named held
        // item.
        return Component.m_237110_("death.attack." + f_19326_, entity.m_5446_(), f_19391_.m_5446_());
    }
}
