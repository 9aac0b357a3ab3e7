// Stand-in for the game (host): what command arguments may look up while the commands are built: the registries.
package net.minecraft.commands;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class CommandBuildContext
{
    @SuppressWarnings("unchecked")
    public <T> MappedRegistry<T> lookup(ResourceKey<? extends Registry<T>> key)
    {
        return (MappedRegistry<T>) BuiltInRegistries.REGISTRIES.stream().filter(registry -> registry.m_123023_().equals(key)).findFirst().orElseThrow();
    }
}
