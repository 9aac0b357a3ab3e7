// Stand-in for the mod loader (host): an event bus that calls its listeners in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus
{
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type genericType, Consumer<Event> consumer) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target)
    {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods())
        {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics)
                continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            Type parameter = method.getGenericParameterTypes()[0];
            Type generic = GenericEvent.class.isAssignableFrom(method.getParameterTypes()[0]) && parameter instanceof ParameterizedType parameterized ? parameterized.getActualTypeArguments()[0] : null;
            if (generic instanceof ParameterizedType parameterized)
                generic = parameterized.getRawType();
            Object receiver = statics ? null : target;
            add(new Listener(subscribe.priority(), subscribe.receiveCanceled(), method.getParameterTypes()[0], generic, event ->
            {
                try
                {
                    method.invoke(receiver, event);
                }
                catch (InvocationTargetException e)
                {
                    if (e.getCause() instanceof RuntimeException runtime)
                        throw runtime;
                    if (e.getCause() instanceof Error error)
                        throw error;
                    throw new RuntimeException(e.getCause());
                }
                catch (IllegalAccessException e)
                {
                    throw new RuntimeException(e);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer)
    {
        add(new Listener(priority, receiveCanceled, eventType, null, event -> consumer.accept((T) event)));
    }

    private synchronized void add(Listener listener)
    {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event)
    {
        List<Listener> snapshot;
        synchronized (this)
        {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener listener : snapshot)
        {
            if (!listener.eventType().isInstance(event))
                continue;
            if (listener.genericType() != null && !(event instanceof GenericEvent<?> generic && listener.genericType().equals(generic.getGenericType())))
                continue;
            if (event.isCanceled() && !listener.receiveCanceled())
                continue;
            listener.consumer().accept(event);
        }
        return event.isCanceled();
    }
}
