// Stand-in for the game (host): what builds the terrain of a dimension.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.biome.BiomeSource;

public abstract class ChunkGenerator
{
    /** biomeSource */
    protected final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource)
    {
        this.f_62137_ = biomeSource;
    }
}
