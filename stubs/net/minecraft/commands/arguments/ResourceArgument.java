// Stand-in for the game (host): an argument naming an entry of a registry by its id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ResourceArgument<T> implements ArgumentType<Holder.Reference<T>>
{
    private final MappedRegistry<T> registry;

    private ResourceArgument(MappedRegistry<T> registry)
    {
        this.registry = registry;
    }

    /** resource */
    public static <T> ResourceArgument<T> m_247102_(CommandBuildContext context, ResourceKey<? extends Registry<T>> key)
    {
        return new ResourceArgument<>(context.lookup(key));
    }

    @Override
    public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException
    {
        int start = reader.getCursor();
        String id = ArgumentErrors.readWord(reader);
        ResourceLocation location = new ResourceLocation(id);
        T value = registry.m_7745_(location);
        if (value == null)
        {
            reader.setCursor(start);
            throw ArgumentErrors.UNKNOWN_ELEMENT.createWithContext(reader, location, registry.m_123023_().m_135782_());
        }
        return new Holder.Reference<>(ResourceKey.m_135785_(registry.m_123023_(), location), value);
    }

    /** getSummonableEntityType */
    @SuppressWarnings("unchecked")
    public static Holder.Reference<EntityType<?>> m_247713_(CommandContext<CommandSourceStack> context, String name)
    {
        // The game refuses an entity type that cannot be summoned and an argument from another
        // registry; this stub returns whatever the argument holds.
        return context.getArgument(name, Holder.Reference.class);
    }
}
