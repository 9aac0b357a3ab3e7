// Stand-in for the game (host): a structure that world generation places; a data file defines it through the codec of its type.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public abstract class Structure
{
    private final StructureSettings settings;

    protected Structure(StructureSettings settings)
    {
        this.settings = settings;
    }

    /** settingsCodec: the settings, read from keys of the structure's own object */
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance)
    {
        return StructureSettings.CODEC.forGetter(structure -> ((Structure) structure).settings);
    }

    /** biomes: where the structure may start */
    public HolderSet<Biome> m_226559_() { return settings.biomes(); }

    /** step */
    public GenerationStep.Decoration m_226619_() { return settings.step(); }

    /** findGenerationPoint */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    /** afterPlace: runs once the pieces are placed; nothing for a plain structure */
    public void m_214110_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {}

    /** type */
    public abstract StructureType<?> m_213658_();

    /** The biomes as a list of biome ids, and the step by its lower-case name. */
    public record StructureSettings(HolderSet<Biome> biomes, GenerationStep.Decoration step)
    {
        /**
         * Only a list of ids here; the game also accepts a single id or a #tag.
         */
        private static final Codec<HolderSet<Biome>> BIOMES = Biome.f_47431_.listOf().xmap(list -> HolderSet.m_205809_(list.toArray(Holder[]::new)), set ->
        {
            List<Holder<Biome>> list = new ArrayList<>();
            set.forEach(list::add);
            return list;
        });
        private static final Codec<GenerationStep.Decoration> STEP = Codec.STRING.comapFlatMap(name ->
        {
            for (GenerationStep.Decoration step : GenerationStep.Decoration.values())
                if (step.name().toLowerCase(Locale.ROOT).equals(name))
                    return DataResult.success(step);
            return DataResult.error("Unknown generation step: " + name);
        }, step -> step.name().toLowerCase(Locale.ROOT));
        /**
         * Reads only biomes and step; the game's settings also read spawn_overrides and
         * terrain_adaptation.
         */
        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(BIOMES.fieldOf("biomes").forGetter(StructureSettings::biomes), STEP.fieldOf("step").forGetter(StructureSettings::step)).apply(instance, StructureSettings::new));
    }

    /** What a structure sees of the chunk where it may start. */
    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {}

    /** Where a structure starts. */
    public record GenerationStub(BlockPos position) {}
}
