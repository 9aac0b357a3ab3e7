/*
 * Defines a jigsaw structure that is also its own StructureType, decoded by CODEC from settings, a
 * start pool, an optional start jigsaw name and a size. Placement is refused when the server
 * config flag is off or the terrain at the chunk is too high; otherwise jigsaw placement starts at
 * the chunk position. The decoded name, with its namespace stripped, is the key into the
 * AVAFeatures maps for both the registered type and the loot table given to chests once the
 * structure is placed.
 */
package renmelio.ava.world.gen.structures;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import renmelio.ava.misc.config.AVAServerConfig;

public class AVABasicFeature extends Structure implements StructureType<AVABasicFeature>
{
	/**
	 * The "type" field is read as a plain string into name, so the colon split in the constructor
	 * decides which AVAFeatures entry applies; a size outside 0 to 30 fails decoding.
	 */
	public static final Codec<AVABasicFeature> CODEC = RecordCodecBuilder.<AVABasicFeature>mapCodec((config) -> (config.group(Codec.STRING.fieldOf("type").forGetter((object) -> object.name), m_226567_(config), StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter((feature) -> feature.startPool), ResourceLocation.f_135803_.optionalFieldOf("start_jigsaw_name").forGetter((feature) -> feature.startJigsawName), Codec.intRange(0, 30).fieldOf("size").forGetter((feature) -> feature.size))).apply(config, AVABasicFeature::new)).codec();

	private final String name;
	private final Holder<StructureTemplatePool> startPool;
	private final Optional<ResourceLocation> startJigsawName;
	private final int size;

	public AVABasicFeature(String name, Structure.StructureSettings config, Holder<StructureTemplatePool> startPoolIn, Optional<ResourceLocation> startJigsawNameIn, int sizeIn)
	{
		super(config);
		// Keeps the element after the first colon, e.g. "ava:outpost_desert" becomes
		// "outpost_desert"; a name with no colon throws ArrayIndexOutOfBoundsException.
		this.name = name.split(":")[1];
		this.startPool = startPoolIn;
		this.startJigsawName = startJigsawNameIn;
		this.size = sizeIn;
	}

	/**
	 * Looks up the MOTION_BLOCKING_NO_LEAVES height at the chunk position through the context's
	 * chunk generator; only a value under 150 passes, so a height of exactly 150 rejects the
	 * chunk.
	 */
	private static boolean extraSpawningChecks(GenerationContext context)
	{
		ChunkPos chunkpos = context.f_226628_();
		return context.f_226622_().m_223235_(chunkpos.m_45604_(), chunkpos.m_45605_(), Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, context.f_226629_(), context.f_226624_()) < 150;
	}

	@Override
	public HolderSet<Biome> m_226559_()
	{
		// With structure generation off in the server config, the holder set from
		// HolderSet.m_205809_ replaces the superclass biome set.
		return AVAServerConfig.DO_STRUCTURES_GENERATE.get() ? super.m_226559_() : HolderSet.m_205809_();
	}

	@Override
	public Optional<GenerationStub> m_214086_(GenerationContext context)
	{
		if (!extraSpawningChecks(context))
			return Optional.empty();
		if (!AVAServerConfig.DO_STRUCTURES_GENERATE.get())
			return Optional.empty();
		int startY = 0;
		ChunkPos chunkPos = context.f_226628_();
		// Y is fixed at 0 here; the WORLD_SURFACE_WG heightmap is handed to the placement call
		// along with it.
		BlockPos blockPos = new BlockPos(chunkPos.m_45604_(), startY, chunkPos.m_45605_());
		return JigsawPlacement.m_227238_(context, startPool, startJigsawName, size, blockPos, false, Optional.of(Heightmap.Types.WORLD_SURFACE_WG), 15);
	}

	@Override
	public void m_214110_(WorldGenLevel world, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource rand, BoundingBox boundingBox, ChunkPos chunkPos, PiecesContainer pieces)
	{
		// Visits every position in the box, not just the pieces, and gives each chest block entity
		// the loot table stored under this structure's name, plus a new seed from rand.
		BlockPos.m_121919_(boundingBox).forEach((pos) ->
		{
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof ChestBlockEntity chest)
				chest.m_59626_(AVAFeatures.LOOT_TABLES.get(name), rand.m_188505_());
		});
	}

	@Override
	public StructureType<?> m_213658_()
	{
		// An unregistered name gives null from TYPES, and the get() call then throws
		// NullPointerException.
		return AVAFeatures.TYPES.get(name).get();
	}

	@Override
	public GenerationStep.Decoration m_226619_()
	{
		return GenerationStep.Decoration.SURFACE_STRUCTURES;
	}

	@Override
	public Codec m_226884_()
	{
		return CODEC;
	}
}
