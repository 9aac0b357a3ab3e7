// Stand-in for the game (host): a biome; data files name it by id.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Decoding makes a new empty Biome each time, not the registered one.
 */
public class Biome
{
    /** CODEC: a biome written as its id. */
    public static final Codec<Holder<Biome>> f_47431_ = ResourceLocation.f_135803_.xmap(
            id -> new Holder.Reference<>(ResourceKey.m_135785_(Registries.BIOME, id), new Biome()),
            holder -> ((Holder.Reference<Biome>) holder).m_205785_().m_135782_());
}
