// Replacement for the Brigadier command library (not served by any registry here): reads one argument's value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T>
{
    T parse(StringReader reader) throws CommandSyntaxException;
}
