// Stand-in for the mod loader (host): a registry entry that exists once the registry event has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T>
{
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name)
    {
        this.name = name;
    }

    /** An entry registered by the host itself, present from the start. */
    public static <T> RegistryObject<T> of(ResourceLocation name, T value)
    {
        // Unlike Forge, of() stores the given value instead of looking it up in a registry.
        RegistryObject<T> object = new RegistryObject<>(name);
        object.value = value;
        return object;
    }

    void bind(T value)
    {
        this.value = value;
    }

    @Override
    public T get()
    {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId()
    {
        return name;
    }

    public boolean isPresent()
    {
        return value != null;
    }
}
