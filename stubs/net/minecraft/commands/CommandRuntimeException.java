// Stand-in for the game (host): a command failure whose text is shown to the source.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public class CommandRuntimeException extends RuntimeException
{
    private final Component message;

    public CommandRuntimeException(Component message)
    {
        super(message.getString());
        this.message = message;
    }

    public Component getComponent()
    {
        return message;
    }
}
