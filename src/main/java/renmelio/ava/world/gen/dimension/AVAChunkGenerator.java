/*
 * Chunk generator for a flat world built from a list of block layers, stacked bottom-up from the
 * level's lowest y as given by m_141937_. getColumn expands the layers into one cached array with
 * one state per y. m_214194_ writes that column across each chunk's 16 by 16 area, m_214184_
 * reports it as the noise column, and m_214096_ returns the y just above it. The noise and carving
 * steps do nothing, and the biome always comes from a single-biome AVABiomeProvider.
 */
package renmelio.ava.world.gen.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.RandomSupport;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;

import renmelio.ava.events.data.tags.StructureTagsProvider;

public class AVAChunkGenerator extends ChunkGenerator
{
    /**
     * Serialises as a "biome" field plus a "layers" list, where each layer is a block state and a
     * thickness.
     */
    public static final Codec<AVAChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance.group(Biome.f_47431_.fieldOf("biome").forGetter(AVAChunkGenerator::getBiome), ExtraCodecs.m_144637_(Layer.CODEC.listOf()).fieldOf("layers").forGetter(AVAChunkGenerator::getLayers)).apply(instance, AVAChunkGenerator::new));
    private final Holder<Biome> biome;
    private final List<Layer> layers;

    public AVAChunkGenerator(Holder<Biome> biome, List<Layer> layers)
    {
        super(new AVABiomeProvider(biome));
        this.biome = biome;
        this.layers = layers;
    }

    public Holder<Biome> getBiome()
    {
        return biome;
    }

    public List<Layer> getLayers()
    {
        return layers;
    }

    private static Optional<HolderSet<StructureSet>> getSet(Registry<StructureSet> structureSetRegistry)
    {
        // Optional.of throws on null, so whenever this returns, the result is non-empty.
        HolderSet.Named<StructureSet> structureSet = structureSetRegistry.m_203561_(TagKey.m_203882_(Registries.f_256998_, StructureTagsProvider.AFTER_PLACE_SET_RL));
        return Optional.of(structureSet);
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk)
    {
        ChunkPos chunkpos = chunk.m_7697_();
        BlockState[] column = getColumn();
        // Layer entry i goes to y = lowest y + i across all 256 columns of the chunk. With layers
        // bedrock 1, dirt 2 and grass 1 and a lowest y of -64, blocks fill y -64 to -61.
        for (int i = 0; i < column.length; i++)
        {
            for (int x = 0; x < 16; x++)
                for (int z = 0; z < 16; z++)
                    chunk.m_6978_(new BlockPos(chunkpos.f_45578_ * 16 + x, region.m_141937_() + i, chunkpos.f_45579_ * 16 + z), column[i], false);
        }
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_()
    {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunkAccess)
    {
        // There is no noise fill: the chunk is returned unchanged, and its blocks come from the
        // column pass above.
        return CompletableFuture.completedFuture(chunkAccess);
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types types, LevelHeightAccessor levelHeightAccessor, RandomState randomState)
    {
        // The result is the lowest y plus the sum of thicknesses, which is the first empty y. The
        // example layers above give -60 at every x and z, for any heightmap type.
        int height = levelHeightAccessor.m_141937_();
        for (Layer layer : layers)
        {
            height += layer.thickness();
        }
        return height;
    }

    /**
     * Lazy cache for getColumn. It is null until the first call and kept after that, so later
     * changes to the layers list don't show up.
     */
    private BlockState[] column = null;

    public BlockState[] getColumn()
    {
        if (column == null)
        {
            List<BlockState> states = new ArrayList<>();
            for (Layer layer : getLayers())
                for (int y = 0; y < layer.thickness(); y++)
                    states.add(layer.block);
            column = states.toArray(new BlockState[0]);
        }
        return column;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor levelHeightAccessor, RandomState randomState)
    {
        // Every x and z gets the same shared array, starting at the lowest y.
        return new NoiseColumn(levelHeightAccessor.m_141937_(), getColumn());
    }

    /**
     * Carving is a no-op, so the layers stay intact.
     */
    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunkAccess, GenerationStep.Carving carving)
    {
    }

    @Override
    public void m_6929_(WorldGenRegion level)
    {
        ChunkPos chunkpos = level.m_143488_();
        // The spawn biome is looked up once per chunk, at y one below m_151558_, rather than per
        // block.
        Holder<Biome> biome = level.m_204166_(chunkpos.m_45615_().m_175288_(level.m_151558_() - 1));
        WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(RandomSupport.m_224599_()));
        random.m_64690_(level.m_7328_(), chunkpos.m_45604_(), chunkpos.m_45605_());
        NaturalSpawner.m_220450_(level, biome, chunkpos, random);
    }

    /**
     * This value and the two below are constants and don't change with the layers.
     */
    @Override
    public int m_142062_()
    {
        return -64;
    }

    @Override
    public int m_6331_()
    {
        return 384;
    }

    @Override
    public int m_6337_()
    {
        return 80;
    }

    /**
     * Adds nothing to the list.
     */
    @Override
    public void m_213600_(List<String> list, RandomState randomState, BlockPos pos)
    {
    }

    /**
     * One band of the column: thickness copies of block.
     */
    public record Layer(BlockState block, int thickness)
    {
        public static final Codec<Layer> CODEC = RecordCodecBuilder.create(instance -> instance.group(BlockState.f_61039_.fieldOf("block").forGetter(Layer::block), Codec.INT.fieldOf("thickness").forGetter(Layer::thickness)).apply(instance, Layer::new));
    }
}
