/*
 * Biome source that yields one fixed biome everywhere. CODEC stores that biome as the "biome"
 * field, and m_5820_ returns that codec.
 */
package renmelio.ava.world.gen.dimension;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class AVABiomeProvider extends BiomeSource
{
    public static final Codec<AVABiomeProvider> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(Biome.f_47431_.fieldOf("biome").forGetter(AVABiomeProvider::getBiome)).apply(instance, AVABiomeProvider::new));
    private final Holder<Biome> biome;

    public AVABiomeProvider(Holder<Biome> biome)
    {
        // The single biome is also the only entry in the list passed to the superclass.
        super(ImmutableList.of(biome));
        this.biome = biome;
    }

    public Holder<Biome> getBiome()
    {
        return biome;
    }

    @Override
    protected Codec<? extends BiomeSource> m_5820_()
    {
        return CODEC;
    }

    @Override
    public Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler)
    {
        return biome;
    }
}
