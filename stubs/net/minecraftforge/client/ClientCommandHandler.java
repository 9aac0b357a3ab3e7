// Stand-in for the mod loader (host): the client's own commands, tried before a command goes to the server.
package net.minecraftforge.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;

public class ClientCommandHandler
{
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    /** Builds the client commands; done when the client joins a world. */
    public static void init()
    {
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
    }

    /**
     * Runs the command on the client when the client knows it. A command that the client tree
     * does not know, or whose first unknown word is not a client command, is left for the server:
     * returns false.
     */
    public static boolean runCommand(String command)
    {
        CommandSourceStack source = Minecraft.m_91087_().getClientCommandSource();
        try
        {
            dispatcher.execute(command, source);
        }
        catch (CommandSyntaxException e)
        {
            if (e.getType() == CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand() || e.getType() == CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument())
                return false;
            Commands.fail(source, command, e);
        }
        catch (RuntimeException e)
        {
            Commands.fail(source, command, e);
        }
        return true;
    }
}
