// Replacement for the Brigadier command library (not served by any registry here): a node matched by a fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S>
{
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement)
    {
        super(command, requirement);
        this.literal = literal;
    }

    public String getLiteral()
    {
        return literal;
    }

    @Override
    public String getName()
    {
        return literal;
    }

    @Override
    public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) throws CommandSyntaxException
    {
        int end = reader.getCursor() + literal.length();
        // When the word does not match, this stub throws the dispatcher's unknown-argument error,
        // where Brigadier throws its incorrect-literal error naming the expected literal.
        if (!reader.getString().startsWith(literal, reader.getCursor()) || end < reader.getString().length() && reader.getString().charAt(end) != ' ')
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
        reader.setCursor(end);
        contextBuilder.withNode(this);
    }
}
