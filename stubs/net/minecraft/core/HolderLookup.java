// Stand-in for the game (host): looks up registry entries for data generation; the providers here only pass it on.
package net.minecraft.core;

public interface HolderLookup
{
    interface Provider
    {
    }
}
