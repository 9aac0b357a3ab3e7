// Stand-in for the game (host): a registry of game objects by id.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T>
{
    /** key: the key of this registry */
    ResourceKey<? extends Registry<T>> m_123023_();

    /** getKey */
    ResourceLocation m_7981_(T value);

    /** get */
    T m_7745_(ResourceLocation id);

    /** getHolder */
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);

    /** getOrCreateTag */
    HolderSet.Named<T> m_203561_(TagKey<T> tag);

    /** register */
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value)
    {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
}
