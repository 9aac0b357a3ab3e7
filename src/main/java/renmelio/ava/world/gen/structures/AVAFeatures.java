/*
 * Registers each named structure type in a Forge DeferredRegister under the "ava" namespace and
 * records that name's loot table, biome list and registry entry in three maps. The static fields
 * call structure() while the class initialises, so the maps are filled as soon as the class loads.
 * Every type returns AVABasicFeature.CODEC, so entries differ only by their name and the data kept
 * for it.
 */
package renmelio.ava.world.gen.structures;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.events.data.LootTableDataProvider;

public class AVAFeatures
{
	public static final AVAFeatures INSTANCE = new AVAFeatures();
	public static final DeferredRegister<StructureType<?>> STRUCTURES = DeferredRegister.create(Registries.f_256938_, "ava");

	/**
	 * These maps and STRUCTURES must stay above the structure fields: static initialisers run top
	 * to bottom, and structure() would otherwise hit a null field.
	 */
	public static final Map<String, ResourceLocation> LOOT_TABLES = new HashMap<>();
	public static final Map<String, List<ResourceKey<Biome>>> BIOMES = new HashMap<>();
	public static final Map<String, RegistryObject<StructureType<AVABasicFeature>>> TYPES = new HashMap<>();

	/**
	 * The three robot containers share the same six biome keys, while each outpost is tied to one
	 * biome.
	 */
	public static RegistryObject<StructureType<AVABasicFeature>> BLUE_ROBOT_CONTAINER = structure("blue_robot_container", LootTableDataProvider.AVAChestLoot.BLUE_ROBOT_CONTAINER, Biomes.f_48217_, Biomes.f_48148_, Biomes.f_48208_, Biomes.f_48212_, Biomes.f_48207_, Biomes.f_151784_);
	public static RegistryObject<StructureType<AVABasicFeature>> YELLOW_ROBOT_CONTAINER = structure("yellow_robot_container", LootTableDataProvider.AVAChestLoot.YELLOW_ROBOT_CONTAINER, Biomes.f_48217_, Biomes.f_48148_, Biomes.f_48208_, Biomes.f_48212_, Biomes.f_48207_, Biomes.f_151784_);
	public static RegistryObject<StructureType<AVABasicFeature>> DARK_BLUE_ROBOT_CONTAINER = structure("dark_blue_robot_container", LootTableDataProvider.AVAChestLoot.DARK_BLUE_ROBOT_CONTAINER, Biomes.f_48217_, Biomes.f_48148_, Biomes.f_48208_, Biomes.f_48212_, Biomes.f_48207_, Biomes.f_151784_);
	public static RegistryObject<StructureType<AVABasicFeature>> OUTPOST_DESERT = structure("outpost_desert", LootTableDataProvider.AVAChestLoot.OUTPOST_DESERT, Biomes.f_48203_);
	public static RegistryObject<StructureType<AVABasicFeature>> OUTPOST_FOREST = structure("outpost_forest", LootTableDataProvider.AVAChestLoot.OUTPOST_FOREST, Biomes.f_48205_);
	public static RegistryObject<StructureType<AVABasicFeature>> OUTPOST_SNOW = structure("outpost_snow", LootTableDataProvider.AVAChestLoot.OUTPOST_SNOW, Biomes.f_186761_);
	public static RegistryObject<StructureType<AVABasicFeature>> OUTPOST_OCEAN = structure("outpost_ocean", LootTableDataProvider.AVAChestLoot.OUTPOST_OCEAN, Biomes.f_48174_);

	/**
	 * Reusing a name overwrites its entries in all three maps; List.of throws NullPointerException
	 * on a null biome key.
	 */
	private static RegistryObject<StructureType<AVABasicFeature>> structure(String name, ResourceLocation lootTable, ResourceKey<Biome>... biome)
	{
		LOOT_TABLES.put(name, lootTable);
		BIOMES.put(name, List.of(biome));
		// The supplier runs when Forge fires registration and yields a type whose codec is the
		// shared AVABasicFeature.CODEC.
		RegistryObject<StructureType<AVABasicFeature>> obj = STRUCTURES.register(name, () -> new StructureType<>(){
			public Codec<AVABasicFeature> m_226884_() {
				return AVABasicFeature.CODEC;
			}
		});
		TYPES.put(name, obj);
		return obj;
	}
}
