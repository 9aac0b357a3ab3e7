// Stand-in for the mod loader (host): the side that runs some code.
package net.minecraftforge.fml;

public enum LogicalSide
{
    CLIENT, SERVER;

    public boolean isServer() { return this == SERVER; }

    public boolean isClient() { return this == CLIENT; }
}
