// Stand-in for the game (host): what gives the biome at each place of a dimension.
package net.minecraft.world.level.biome;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;

public abstract class BiomeSource
{
    private final List<Holder<Biome>> possibleBiomes;

    protected BiomeSource(List<Holder<Biome>> possibleBiomes)
    {
        this.possibleBiomes = possibleBiomes;
    }

    /** possibleBiomes */
    public List<Holder<Biome>> m_207840_()
    {
        return possibleBiomes;
    }

    /** codec */
    protected abstract Codec<? extends BiomeSource> m_5820_();

    /** getNoiseBiome */
    public abstract Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler);
}
