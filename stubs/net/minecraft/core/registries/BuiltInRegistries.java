// Stand-in for the game (host): the game's registries, in the order the loader posts their registry events.
package net.minecraft.core.registries;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.MappedRegistry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.material.Fluid;

public class BuiltInRegistries
{
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = new MappedRegistry<>(Registries.SOUND_EVENT);
    public static final MappedRegistry<Fluid> FLUID = new MappedRegistry<>(Registries.FLUID);
    /**
     * The game's block registry is defaulted, so an unknown id there gives air; this plain
     * registry gives null.
     */
    public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.f_256939_);
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<MenuType<?>> MENU = new MappedRegistry<>(Registries.MENU);
    public static final MappedRegistry<Attribute> ATTRIBUTE = new MappedRegistry<>(Registries.ATTRIBUTE);
    public static final MappedRegistry<StructureType<?>> STRUCTURE_TYPE = new MappedRegistry<>(Registries.f_256938_);
    /** CHUNK_GENERATOR */
    public static final MappedRegistry<Codec<? extends ChunkGenerator>> f_256914_ = new MappedRegistry<>(Registries.CHUNK_GENERATOR);
    /** Biomes come from data; these are the ones the game ships. */
    public static final MappedRegistry<Biome> BIOME = new MappedRegistry<>(Registries.BIOME);

    /**
     * The game has many more built-in registries, such as particle types; only these eleven exist
     * here.
     */
    public static final List<MappedRegistry<?>> REGISTRIES = List.of(SOUND_EVENT, FLUID, BLOCK, ENTITY_TYPE, ITEM, BLOCK_ENTITY_TYPE, MENU, ATTRIBUTE, STRUCTURE_TYPE, f_256914_, BIOME);
}
