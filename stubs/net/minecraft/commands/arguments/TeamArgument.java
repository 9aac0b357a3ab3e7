// Stand-in for the game (host): an argument naming a scoreboard team.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.scores.PlayerTeam;

public class TeamArgument implements ArgumentType<String>
{
    /** team */
    public static TeamArgument m_112088_()
    {
        return new TeamArgument();
    }

    @Override
    public String parse(StringReader reader)
    {
        return reader.readUnquotedString();
    }

    /** getTeam */
    public static PlayerTeam m_112091_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        String team = context.getArgument(name, String.class);
        PlayerTeam found = context.getSource().m_81377_().m_129896_().m_83489_(team);
        if (found == null)
            throw ArgumentErrors.UNKNOWN_TEAM.create(team);
        return found;
    }
}
