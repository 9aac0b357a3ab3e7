// Stand-in for the mod loader (host): a kind of data that game objects can carry, one instance per type.
package net.minecraftforge.common.capabilities;

public final class Capability<T>
{
    private final String name;
    boolean registered;

    Capability(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean isRegistered()
    {
        return registered;
    }
}
