// Stand-in for the mod loader (host): the physical kind of a fluid.
package net.minecraftforge.fluids;

public class FluidType
{
    private final String name;

    public FluidType(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
