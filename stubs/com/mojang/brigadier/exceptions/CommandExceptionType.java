// Replacement for the Brigadier command library (not served by any registry here): the kind of a command error.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType
{
}
