// Replacement for the DataFixerUpper library (not served by any registry here): a data-fixer type; the game passes
// none for mod block entities.
package com.mojang.datafixers.types;

public abstract class Type<A>
{
}
