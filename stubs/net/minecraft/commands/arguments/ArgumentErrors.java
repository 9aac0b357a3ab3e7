// Stand-in for the game (host): the errors the command arguments below give, in the game's words.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class ArgumentErrors
{
    public static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    public static final DynamicCommandExceptionType UNKNOWN_OBJECTIVE = new DynamicCommandExceptionType(name -> new LiteralMessage("Unknown scoreboard objective '" + name + "'"));
    public static final DynamicCommandExceptionType UNKNOWN_TEAM = new DynamicCommandExceptionType(name -> new LiteralMessage("Unknown team '" + name + "'"));
    public static final Dynamic2CommandExceptionType UNKNOWN_ELEMENT = new Dynamic2CommandExceptionType((name, registry) -> new LiteralMessage("Can't find element '" + name + "' of type '" + registry + "'"));

    /** Reads a word that may hold the characters of names and ids, up to the next space. */
    public static String readWord(StringReader reader)
    {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ')
            reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    public static CommandSyntaxException error(StringReader reader, String message)
    {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).createWithContext(reader);
    }
}
