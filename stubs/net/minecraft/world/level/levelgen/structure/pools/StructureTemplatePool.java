// Stand-in for the game (host): a pool of structure templates, named by id; no template data is loaded here, so it holds none.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only ids decode here; the game also decodes inline pools.
 */
public class StructureTemplatePool
{
    private static final ResourceKey<Registry<StructureTemplatePool>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/template_pool"));
    /** CODEC: a pool written as its id */
    public static final Codec<Holder<StructureTemplatePool>> f_210555_ = ResourceLocation.f_135803_.xmap(
            id -> new Holder.Reference<>(ResourceKey.m_135785_(REGISTRY, id), new StructureTemplatePool()),
            holder -> ((Holder.Reference<StructureTemplatePool>) holder).m_205785_().m_135782_());
}
