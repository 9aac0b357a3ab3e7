// Replacement for the Brigadier command library (not served by any registry here): what a running command reads, its source and its arguments.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.Map;

public class CommandContext<S>
{
    private final S source;
    private final String input;
    private final Map<String, ParsedArgument<S, ?>> arguments;
    private final Command<S> command;
    private final List<CommandNode<S>> nodes;

    public CommandContext(S source, String input, Map<String, ParsedArgument<S, ?>> arguments, Command<S> command, List<CommandNode<S>> nodes)
    {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.command = command;
        this.nodes = nodes;
    }

    public S getSource()
    {
        return source;
    }

    public String getInput()
    {
        return input;
    }

    public Command<S> getCommand()
    {
        return command;
    }

    public List<CommandNode<S>> getNodes()
    {
        return nodes;
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz)
    {
        ParsedArgument<S, ?> argument = arguments.get(name);
        if (argument == null)
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        Object result = argument.getResult();
        if (!wrap(clazz).isInstance(result))
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + result.getClass().getSimpleName() + ", not " + clazz);
        return (V) result;
    }

    /**
     * Only int, boolean, float, double and long are mapped to their wrappers. Brigadier also maps
     * byte, short and char. Those three stay primitive here, so isInstance is false for them and
     * getArgument throws IllegalArgumentException.
     */
    private static Class<?> wrap(Class<?> clazz)
    {
        if (!clazz.isPrimitive())
            return clazz;
        if (clazz == int.class)
            return Integer.class;
        if (clazz == boolean.class)
            return Boolean.class;
        if (clazz == float.class)
            return Float.class;
        if (clazz == double.class)
            return Double.class;
        if (clazz == long.class)
            return Long.class;
        return clazz;
    }
}
