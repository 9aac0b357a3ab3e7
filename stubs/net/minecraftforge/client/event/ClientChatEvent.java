// Stand-in for the mod loader (host): posted on the client before a line typed in chat is sent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class ClientChatEvent extends Event
{
    private final String message;

    public ClientChatEvent(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
