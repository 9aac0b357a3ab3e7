// Stand-in for the game (host): whoever receives the output of a command.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource
{
    /** sendSystemMessage */
    void m_213846_(Component component);
}
