// Stand-in for the game (host): anything that lives in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Entity implements CommandSource
{
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    /** level */
    public Level f_19853_;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();

    protected Entity(Level level)
    {
        this.f_19853_ = level;
    }

    /** getId */
    public int m_19879_()
    {
        return id;
    }

    /** getUUID */
    public UUID m_20148_()
    {
        return uuid;
    }

    /** getName */
    public Component m_5446_()
    {
        return Component.m_237113_(getClass().getSimpleName());
    }

    /** sendSystemMessage: an entity other than a player hears nothing. */
    @Override
    public void m_213846_(Component component)
    {
    }
}
