// Stand-in for the game (host): the server's command dispatcher; building it posts the loader's RegisterCommandsEvent.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Commands
{
    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public enum CommandSelection
    {
        ALL, DEDICATED, INTEGRATED
    }

    public Commands(CommandSelection selection)
    {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, selection));
    }

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name)
    {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type)
    {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getDispatcher */
    public CommandDispatcher<CommandSourceStack> m_82094_()
    {
        return dispatcher;
    }

    /** performPrefixedCommand: runs the command and tells the source why it failed, if it did. */
    public int m_230957_(CommandSourceStack source, String command)
    {
        command = command.startsWith("/") ? command.substring(1) : command;
        return performCommand(dispatcher, source, command);
    }

    public static int performCommand(CommandDispatcher<CommandSourceStack> dispatcher, CommandSourceStack source, String command)
    {
        try
        {
            return dispatcher.execute(command, source);
        }
        catch (Exception e)
        {
            fail(source, command, e);
            return 0;
        }
    }

    /** Tells the source why its command failed, as the game's chat does. */
    public static void fail(CommandSourceStack source, String command, Exception exception)
    {
        if (exception instanceof CommandSyntaxException e)
        {
            source.m_81352_(Component.m_237113_(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0)
            {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                source.m_81352_(Component.m_237113_((cursor > 10 ? "..." : "") + e.getInput().substring(Math.max(0, cursor - 10)) + "<--[HERE]"));
            }
        }
        else if (exception instanceof CommandRuntimeException e)
            source.m_81352_(e.getComponent());
        else
        {
            LOGGER.error("Command exception: /{}", command, exception);
            source.m_81352_(Component.m_237110_("command.failed", exception.toString()));
        }
    }
}
