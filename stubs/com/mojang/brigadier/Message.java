// Replacement for the Brigadier command library (not served by any registry here): a text carried by a command error.
package com.mojang.brigadier;

public interface Message
{
    String getString();
}
