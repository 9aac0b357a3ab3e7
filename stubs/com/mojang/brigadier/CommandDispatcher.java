// Replacement for the Brigadier command library (not served by any registry here): holds the command tree, parses typed commands and runs them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S>
{
    private final RootCommandNode<S> root;

    public CommandDispatcher()
    {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root)
    {
        this.root = root;
    }

    public RootCommandNode<S> getRoot()
    {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command)
    {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public int execute(String input, S source) throws CommandSyntaxException
    {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException
    {
        if (parse.getReader().canRead())
        {
            if (parse.getExceptions().size() == 1)
                throw parse.getExceptions().values().iterator().next();
            if (parse.getContext().getNodes().isEmpty())
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(parse.getReader());
        }
        CommandContext<S> context = parse.getContext().build(parse.getReader().getString());
        if (context.getCommand() == null)
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
        // This stub runs the one command directly, while Brigadier's execute also follows
        // redirects and forks and reports each result to its result consumer.
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source)
    {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source)
    {
        return parseNodes(root, command, new CommandContextBuilder<>(source));
    }

    /**
     * Tries each usable child that fits the next input; of the attempts, one that read all the
     * input is preferred, then one without errors.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> contextSoFar)
    {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        int cursor = original.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(original))
        {
            if (!child.canUse(contextSoFar.getSource()))
                continue;
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(original);
            try
            {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ')
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
            }
            catch (CommandSyntaxException e)
            {
                // Only syntax errors are caught here. Brigadier also turns a RuntimeException from
                // a node's parse into a dispatcher parse error, which in this stub propagates out.
                errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            ParseResults<S> result;
            // Redirects are ignored in this stub. Brigadier continues into a child's redirect
            // target after just one more character.
            if (reader.canRead(2))
            {
                reader.skip();
                result = parseNodes(child, reader, context);
            }
            else
                result = new ParseResults<>(context, reader, Collections.emptyMap());
            if (best == null || better(result, best))
                best = result;
        }
        if (best != null)
            return best;
        original.setCursor(cursor);
        return new ParseResults<>(contextSoFar, original, errors);
    }

    private boolean better(ParseResults<S> a, ParseResults<S> b)
    {
        if (a.getReader().canRead() != b.getReader().canRead())
            return !a.getReader().canRead();
        return a.getExceptions().isEmpty() && !b.getExceptions().isEmpty();
    }
}
