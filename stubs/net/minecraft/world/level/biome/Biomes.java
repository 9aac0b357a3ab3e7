// Stand-in for the game (host): the keys of the game's biomes that the mod names.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes
{
    /** BEACH, SNOWY_BEACH, RIVER, FROZEN_RIVER, SWAMP, DRIPSTONE_CAVES */
    public static final ResourceKey<Biome> f_48217_ = key("beach"), f_48148_ = key("snowy_beach"), f_48208_ = key("river"), f_48212_ = key("frozen_river"), f_48207_ = key("swamp"), f_151784_ = key("dripstone_caves");
    /** DESERT, FOREST, SNOWY_PLAINS, OCEAN */
    public static final ResourceKey<Biome> f_48203_ = key("desert"), f_48205_ = key("forest"), f_186761_ = key("snowy_plains"), f_48174_ = key("ocean");

    private static ResourceKey<Biome> key(String name)
    {
        return ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation(name));
    }
}
