// Stand-in for the game (host): an entity's values that the server keeps its clients' copies of.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData
{
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity)
    {
    }

    /** defineId: ids follow on from those of the superclasses. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer)
    {
        int id = 0;
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            if (ENTITY_ID_POOL.containsKey(c))
            {
                id = ENTITY_ID_POOL.get(c) + 1;
                break;
            }
        // Unbounded; the game rejects ids over 254.
        ENTITY_ID_POOL.put(type, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value)
    {
        if (items.containsKey(key.id()))
            throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        items.put(key.id(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key)
    {
        if (!items.containsKey(key.id()))
            throw new IllegalArgumentException("Unknown data key " + key.id());
        return (T) items.get(key.id());
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value)
    {
        m_135370_(key);
        // Unlike the game, the entity hears of no change.
        items.put(key.id(), value);
    }

    /** Copies every value to another entity's data, as the server's updates do for a client copy. */
    public void copyTo(SynchedEntityData other)
    {
        other.items.putAll(items);
    }
}
