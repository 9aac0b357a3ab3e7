// Stand-in for the game (host): the id of a model, a resource location with a variant such as "inventory".
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation
{
    private final String variant;

    public ModelResourceLocation(String namespace, String path, String variant)
    {
        super(namespace, path);
        this.variant = variant;
    }

    public ModelResourceLocation(ResourceLocation location, String variant)
    {
        this(location.m_135827_(), location.m_135815_(), variant);
    }

    /** getVariant */
    public String m_119448_() { return variant; }

    @Override
    public String toString()
    {
        return super.toString() + "#" + variant;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ModelResourceLocation other && super.equals(o) && variant.equals(other.variant);
    }

    @Override
    public int hashCode()
    {
        return 31 * super.hashCode() + variant.hashCode();
    }
}
