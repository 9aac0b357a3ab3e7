/*
 * Checks the mod's world generation on a freshly started game. The tests cover the layered
 * northern, southern and after-place dimensions, the mod chunk generator's heights and codec, and
 * which dimensions count as the mod's. They also cover the registered structure types and their
 * codec, the config switch that empties a structure's biomes, the loot table given to chests in a
 * structure's box, and the structure-set tag written by the data provider. OUTPOST is a JSON
 * template with only its size left open; json and outpost turn it into a decoded AVABasicFeature
 * for the structure tests.
 */
package renmelio.ava.world.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import renmelio.ava.events.data.tags.StructureTagsProvider;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.world.gen.dimension.AVAChunkGenerator;
import renmelio.ava.world.gen.dimension.AVADimensions;
import renmelio.ava.world.gen.structures.AVABasicFeature;
import renmelio.ava.world.gen.structures.AVAFeatures;

class WorldGenTest
{
    /**
     * The size is the only varying part: 7 decodes, 31 gives a codec error.
     */
    private static final String OUTPOST = "{\"type\": \"ava:outpost_desert\", \"biomes\": [\"minecraft:desert\"], \"step\": \"surface_structures\", \"start_pool\": \"ava:outpost_desert/start\", \"size\": %d}";
    private Main game;

    @BeforeEach
    void start()
    {
        game = Main.start();
    }

    private static JsonElement json(String text)
    {
        return JsonParser.parseString(text);
    }

    private static AVABasicFeature outpost(int size)
    {
        // On a decoding error this throws instead of returning a failed result; the error callback
        // does nothing.
        return AVABasicFeature.CODEC.parse(json(OUTPOST.formatted(size))).getOrThrow(false, error -> {});
    }

    @Test
    void dimensionsFillTheirLayersFromTheDataFiles()
    {
        ServerLevel northern = game.server.m_129880_(AVADimensions.NORTHERN), southern = game.server.m_129880_(AVADimensions.SOUTHERN);
        // Three columns on both sides of the origin must give the same layers. That is f_50069_ at
        // the two low heights, f_50125_ at the column itself and an empty block at the 1 argument
        // in northern, and f_49992_ in southern. The heightmap answer is 1 for each.
        for (BlockPos column : List.of(new BlockPos(5, 0, 7), new BlockPos(-20, 0, -3), new BlockPos(-1, 0, 16)))
        {
            assertSame(Blocks.f_50069_, northern.m_8055_(column.m_175288_(-64)).m_60734_());
            assertSame(Blocks.f_50069_, northern.m_8055_(column.m_175288_(-1)).m_60734_());
            assertSame(Blocks.f_50125_, northern.m_8055_(column).m_60734_());
            assertTrue(northern.m_8055_(column.m_175288_(1)).m_60795_());
            assertSame(Blocks.f_49992_, southern.m_8055_(column).m_60734_());
            assertEquals(1, northern.m_6924_(Heightmap.Types.MOTION_BLOCKING, column.m_123341_(), column.m_123343_()));
        }
        // The after-place dimension is also checked, while the level from m_129783_ must pass
        // m_60795_ at y -64.
        assertSame(Blocks.f_50069_, game.server.m_129880_(AVADimensions.AFTER_PLACE).m_8055_(new BlockPos(0, -1, 0)).m_60734_());
        assertTrue(game.server.m_129783_().m_8055_(new BlockPos(0, -64, 0)).m_60795_());
    }

    @Test
    void baseHeightIsMinBuildHeightPlusAllThicknesses()
    {
        ServerLevel northern = game.server.m_129880_(AVADimensions.NORTHERN);
        ChunkGenerator generator = northern.getGenerator();
        assertTrue(generator instanceof AVAChunkGenerator);
        // The expected 1 is written as -64 plus 65, and the column 123, -45 is arbitrary, so the
        // answer must not depend on x or z.
        assertEquals(-64 + 65, generator.m_214096_(123, -45, Heightmap.Types.WORLD_SURFACE_WG, northern, new RandomState()));
        assertEquals(0, generator.m_223235_(0, 0, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, northern, new RandomState()));
    }

    @Test
    void generatorCodecRejectsMissingOrEmptyLayers()
    {
        var codec = BuiltInRegistries.f_256914_.getValue(new ResourceLocation("ava", "ava_chunk_gen"));
        // The codec registered as ava:ava_chunk_gen must be the generator's own CODEC. It gives an
        // error both for an empty layers list and for a missing layers key.
        assertSame(AVAChunkGenerator.CODEC, codec);
        assertTrue(codec.parse(json("{\"biome\": \"minecraft:plains\", \"layers\": []}")).error().isPresent());
        assertTrue(codec.parse(json("{\"biome\": \"minecraft:plains\"}")).error().isPresent());
    }

    @Test
    void onlyNorthernAndSouthernAreAVADimensions()
    {
        assertTrue(AVADimensions.isAVADimension(AVADimensions.NORTHERN));
        assertTrue(AVADimensions.isAVADimension(AVADimensions.SOUTHERN));
        assertFalse(AVADimensions.isAVADimension(AVADimensions.AFTER_PLACE));
        // AFTER_PLACE and the level key f_46428_ are the negative cases.
        assertFalse(AVADimensions.isAVADimension(Level.f_46428_));
    }

    @Test
    void structureTypesAreRegisteredAndDecodeTheirStructures()
    {
        // Each of the seven names must resolve to the same object in the mod's TYPES map and in
        // the built-in structure type registry.
        for (String name : List.of("blue_robot_container", "yellow_robot_container", "dark_blue_robot_container", "outpost_desert", "outpost_forest", "outpost_snow", "outpost_ocean"))
            assertSame(AVAFeatures.TYPES.get(name).get(), BuiltInRegistries.STRUCTURE_TYPE.getValue(new ResourceLocation("ava", name)));
        var type = BuiltInRegistries.STRUCTURE_TYPE.getValue(new ResourceLocation("ava", "outpost_desert"));
        // Size 7 decodes to a structure whose m_213658_ is the same registered type.
        Structure structure = type.m_226884_().parse(json(OUTPOST.formatted(7))).result().orElseThrow();
        assertSame(type, structure.m_213658_());
        assertTrue(type.m_226884_().parse(json(OUTPOST.formatted(31))).error().isPresent());
        // Without the ava namespace in the type id, AVABasicFeature.CODEC throws this exception
        // instead of returning an error result.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> AVABasicFeature.CODEC.parse(json(OUTPOST.formatted(7).replace("ava:outpost_desert", "outpost_desert"))));
    }

    @Test
    void structuresStartOnlyWhileTheConfigAllows()
    {
        AVABasicFeature outpost = outpost(7);
        // The config value is global, so the finally block restores true for later tests even when
        // an assertion fails.
        try
        {
            AVAServerConfig.DO_STRUCTURES_GENERATE.set(true);
            List<ResourceLocation> biomes = new ArrayList<>();
            // With structures enabled, the holder set from m_226559_ holds only the desert biome
            // named in the JSON. Once disabled, the set is empty.
            outpost.m_226559_().forEach(biome -> biomes.add(((Holder.Reference<?>) biome).m_205785_().m_135782_()));
            assertEquals(List.of(new ResourceLocation("desert")), biomes);
            AVAServerConfig.DO_STRUCTURES_GENERATE.set(false);
            assertFalse(outpost.m_226559_().iterator().hasNext());
        }
        finally
        {
            AVAServerConfig.DO_STRUCTURES_GENERATE.set(true);
        }
    }

    @Test
    void chestsInTheBoxGetTheStructuresLootTable()
    {
        ServerLevel southern = game.server.m_129880_(AVADimensions.SOUTHERN);
        // The chest at x 3, z 4 lies inside the 0 to 8 box passed to m_214110_, and the one at x 9
        // lies outside it.
        ChestBlockEntity inside = new ChestBlockEntity(new BlockPos(3, 1, 4), Blocks.f_50016_.m_49966_()), outside = new ChestBlockEntity(new BlockPos(9, 1, 4), Blocks.f_50016_.m_49966_());
        southern.m_151523_(inside);
        southern.m_151523_(outside);
        outpost(7).m_214110_(southern, new StructureManager(), southern.getGenerator(), RandomSource.m_216327_(), new BoundingBox(0, 0, 0, 8, 2, 8), new ChunkPos(0, 0), new PiecesContainer());
        // Only the inside chest gets a LootTable entry, equal to the outpost_desert table.
        assertEquals(AVAFeatures.LOOT_TABLES.get("outpost_desert").toString(), inside.m_187482_().m_128461_("LootTable"));
        assertFalse(outside.m_187482_().m_128441_("LootTable"));
    }

    @Test
    void structureSetTagListsTheSevenStructures(@TempDir Path output) throws Exception
    {
        // Runs the tag provider into a temporary folder with an empty lookup provider, and blocks
        // until it finishes.
        new StructureTagsProvider(new PackOutput(output), CompletableFuture.completedFuture(new HolderLookup.Provider() {}), null).run().join();
        JsonElement tag = json(Files.readString(output.resolve("data/ava/tags/worldgen/structure_set/ava_dimension_structure_set.json")));
        // Gson compares arrays in order, so the tag must list the seven structures in exactly this
        // order.
        assertEquals(json("{\"values\": [\"ava:blue_robot_container\", \"ava:yellow_robot_container\", \"ava:dark_blue_robot_container\", \"ava:outpost_desert\", \"ava:outpost_forest\", \"ava:outpost_snow\", \"ava:outpost_ocean\"]}"), tag);
    }
}
