// Stand-in for the game (host): the chat window; each message is kept and printed as a line.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent
{
    private final List<String> messages = new ArrayList<>();

    /** addMessage */
    public synchronized void m_93785_(Component message)
    {
        // Kept without the game's cap of a hundred messages.
        messages.add(message.getString());
        System.out.println(message.getString());
    }

    public synchronized List<String> getMessages()
    {
        return new ArrayList<>(messages);
    }
}
