// Stand-in for the game (host): an argument naming players, by name or by @a, @p, @r or @s.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String>
{
    /** players */
    public static EntityArgument m_91470_()
    {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException
    {
        String selector = ArgumentErrors.readWord(reader);
        // Selector options in brackets, such as @a[limit=1], fail here as an unknown selector
        // type, though the game parses them.
        if (selector.isEmpty() || selector.startsWith("@") && !List.of("@a", "@p", "@r", "@s", "@e").contains(selector))
            throw ArgumentErrors.error(reader, "Unknown selector type '" + selector + "'");
        return selector;
    }

    /** getPlayers */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        CommandSourceStack source = context.getSource();
        String selector = context.getArgument(name, String.class);
        List<ServerPlayer> all = new ArrayList<>(source.m_81377_().m_6846_().m_11314_());
        List<ServerPlayer> found = switch (selector)
        {
            // The game refuses @e for a players-only argument; this stub gives all players for it.
            case "@a", "@e" -> all;
            case "@s" -> source.m_81373_() instanceof ServerPlayer player ? List.of(player) : List.of();
            case "@p" -> all.stream().min(Comparator.comparingDouble(player -> player.m_20182_().m_82557_(source.m_81371_()))).map(List::of).orElse(List.of());
            case "@r" -> all.isEmpty() ? List.of() : List.of(all.get(source.m_81372_().f_46441_.m_188503_(all.size())));
            default -> all.stream().filter(player -> player.m_6302_().equals(selector)).toList();
        };
        if (found.isEmpty())
            throw ArgumentErrors.NO_PLAYERS.create();
        return found;
    }
}
