// Stand-in for the game (host): an entity with health, equipment and attributes.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity
{
    protected LivingEntity(Level level)
    {
        super(level);
    }
}
