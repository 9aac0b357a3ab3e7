// Stand-in for the game (host): an argument naming a scoreboard objective.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.scores.Objective;

public class ObjectiveArgument implements ArgumentType<String>
{
    /** objective */
    public static ObjectiveArgument m_101957_()
    {
        return new ObjectiveArgument();
    }

    @Override
    public String parse(StringReader reader)
    {
        return reader.readUnquotedString();
    }

    /** getObjective */
    public static Objective m_101960_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        String objective = context.getArgument(name, String.class);
        Objective found = context.getSource().m_81377_().m_129896_().m_83477_(objective);
        if (found == null)
            throw ArgumentErrors.UNKNOWN_OBJECTIVE.create(objective);
        return found;
    }
}
