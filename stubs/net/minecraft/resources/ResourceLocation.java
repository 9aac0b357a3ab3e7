// Stand-in for the game (host): a namespaced id such as "ava:site_a"; "minecraft" is the namespace when none is given.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

public class ResourceLocation implements Comparable<ResourceLocation>
{
    /** CODEC */
    public static final Codec<ResourceLocation> f_135803_ = Codec.STRING.xmap(ResourceLocation::new, ResourceLocation::toString);
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path)
    {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id)
    {
        // This stub accepts any string, unlike the game, which throws on characters not allowed in
        // an id. ":stone" gets the namespace "" here but "minecraft" in the game.
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = colon < 0 ? id : id.substring(colon + 1);
    }

    /** getNamespace */
    public String m_135827_()
    {
        return namespace;
    }

    /** getPath */
    public String m_135815_()
    {
        return path;
    }

    @Override
    public String toString()
    {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode()
    {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation o)
    {
        int result = path.compareTo(o.path);
        return result != 0 ? result : namespace.compareTo(o.namespace);
    }
}
