// Stand-in for the game (host): a registry held in insertion order; the loader's view of it is the same object.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T>
{
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key)
    {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public synchronized Holder.Reference<T> register(ResourceLocation id, T value)
    {
        // Only duplicate ids are refused here; the game also refuses a value that is already
        // registered, and any registration once the registry is frozen.
        if (byLocation.containsKey(id))
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.m_135782_());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.m_135785_((ResourceKey<Registry<T>>) key, id), value);
        byLocation.put(id, holder);
        // A second id for the same value replaces this entry, so getKey then answers with the
        // later id.
        byValue.put(value, holder);
        return holder;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_()
    {
        return key;
    }

    @Override
    public ResourceLocation m_7981_(T value)
    {
        return getKey(value);
    }

    @Override
    public T m_7745_(ResourceLocation id)
    {
        return getValue(id);
    }

    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key)
    {
        return Optional.ofNullable(byLocation.get(key.m_135782_()));
    }

    @Override
    public synchronized HolderSet.Named<T> m_203561_(TagKey<T> tag)
    {
        return tags.computeIfAbsent(tag, HolderSet.Named::new);
    }

    @Override
    public ResourceLocation getKey(T value)
    {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.m_205785_().m_135782_();
    }

    @Override
    public T getValue(ResourceLocation id)
    {
        Holder.Reference<T> holder = byLocation.get(id);
        return holder == null ? null : holder.m_203334_();
    }

    @Override
    public boolean containsKey(ResourceLocation id)
    {
        return byLocation.containsKey(id);
    }

    @Override
    public Collection<T> getValues()
    {
        Collection<T> values = new ArrayList<>();
        byLocation.values().forEach(holder -> values.add(holder.m_203334_()));
        return values;
    }

    @Override
    public Set<ResourceLocation> getKeys()
    {
        return byLocation.keySet();
    }

    @Override
    public Iterator<T> iterator()
    {
        return getValues().iterator();
    }
}
