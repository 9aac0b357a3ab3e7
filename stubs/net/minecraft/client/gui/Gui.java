// Stand-in for the game (host): the in-game overlay; only its chat is kept.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Gui extends GuiComponent
{
    private final ChatComponent chat = new ChatComponent();

    /** getChat */
    public ChatComponent m_93076_()
    {
        return chat;
    }
}
