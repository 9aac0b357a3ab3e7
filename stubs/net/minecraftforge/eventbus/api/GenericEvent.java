// Stand-in for the mod loader (host): an event that listeners receive only for their own type argument.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event
{
    private final Class<T> type;

    public GenericEvent(Class<T> type)
    {
        this.type = type;
    }

    public Type getGenericType()
    {
        return type;
    }
}
