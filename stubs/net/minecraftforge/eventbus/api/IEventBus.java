// Stand-in for the mod loader (host): where listeners are added and events posted.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus
{
    /** A class subscribes its static {@link SubscribeEvent} methods, any other object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** Returns whether the event was cancelled. */
    boolean post(Event event);
}
