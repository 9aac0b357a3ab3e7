/*
 * Generates chest loot table JSON files during data generation. run calls save once per structure
 * table. save turns the given item lists into one pool of entries and writes the file, and range
 * builds the uniform bounds for the count function. Nothing is read back, and the only state is
 * the pack output.
 */
package renmelio.ava.events.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import renmelio.ava.items.init.Materials;
import renmelio.ava.items.init.MiscItems;

/**
 * Loot of the mod's generated structures: each chest draws three times from the crafting
 * materials, one to three of each, and the outposts' chests also from the common magazines.
 */
public class LootTableDataProvider implements DataProvider
{
	/**
	 * Item suppliers, resolved only inside save, after items are registered.
	 */
	private static final List<Supplier<? extends Item>> MATERIALS = List.of(Materials.WORK_HARDENED_IRON, Materials.SPRING, Materials.PLASTIC, Materials.PACKED_GUNPOWDER, Materials.SILICON, Materials.COMPRESSED_WOOD, Materials.FIBRE, Materials.CERAMIC);
	private static final List<Supplier<? extends Item>> MAGAZINES = List.of(MiscItems.REGULAR_PISTOL_MAGAZINE, MiscItems.REGULAR_RIFLE_MAGAZINE, MiscItems.REGULAR_SUB_MACHINEGUN_MAGAZINE, MiscItems.REGULAR_SNIPER_MAGAZINE, MiscItems.SHOTGUN_AMMO);
	private final PackOutput output;

	public LootTableDataProvider(PackOutput output)
	{
		this.output = output;
	}

	@Override
	public CompletableFuture<?> run()
	{
		// The three robot containers get materials only, and the four outposts get materials and
		// magazines.
		for (ResourceLocation robot : List.of(AVAChestLoot.BLUE_ROBOT_CONTAINER, AVAChestLoot.YELLOW_ROBOT_CONTAINER, AVAChestLoot.DARK_BLUE_ROBOT_CONTAINER))
			save(robot, MATERIALS);
		for (ResourceLocation outpost : List.of(AVAChestLoot.OUTPOST_DESERT, AVAChestLoot.OUTPOST_FOREST, AVAChestLoot.OUTPOST_SNOW, AVAChestLoot.OUTPOST_OCEAN))
			save(outpost, MATERIALS, MAGAZINES);
		// All seven tables are saved in the loops above, so the future is returned already
		// complete.
		return CompletableFuture.completedFuture(null);
	}

	@SafeVarargs
	private void save(ResourceLocation table, List<Supplier<? extends Item>>... items)
	{
		JsonArray entries = new JsonArray();
		// Lists are flattened in order, so an item in two lists would get two entries.
		for (List<Supplier<? extends Item>> list : items)
			for (Supplier<? extends Item> item : list)
			{
				JsonObject count = new JsonObject();
				count.addProperty("function", "minecraft:set_count");
				count.add("count", range(1, 3));
				JsonArray functions = new JsonArray();
				functions.add(count);
				JsonObject entry = new JsonObject();
				entry.addProperty("type", "minecraft:item");
				// The item's registry name, written as namespace:path.
				entry.addProperty("name", BuiltInRegistries.ITEM.m_7981_(item.get()).toString());
				entry.add("functions", functions);
				entries.add(entry);
			}
		JsonObject pool = new JsonObject();
		// Entries have no weight set, so each of the three rolls picks any entry with equal odds:
		// 1 in 8 for a robot chest and 1 in 13 for an outpost chest.
		pool.addProperty("rolls", 3);
		pool.add("entries", entries);
		JsonArray pools = new JsonArray();
		pools.add(pool);
		JsonObject json = new JsonObject();
		json.addProperty("type", "minecraft:chest");
		json.add("pools", pools);
		// For example, ava:chests/outpost_desert is written to
		// data/ava/loot_tables/chests/outpost_desert.json under the output folder.
		DataProvider.saveJson(json, output.getOutputFolder().resolve("data/" + table.m_135827_() + "/loot_tables/" + table.m_135815_() + ".json"));
	}

	/**
	 * A uniform number provider from min to max, so set_count gives one to three items each time
	 * the entry is picked.
	 */
	private static JsonObject range(int min, int max)
	{
		JsonObject range = new JsonObject();
		range.addProperty("type", "minecraft:uniform");
		range.addProperty("min", min);
		range.addProperty("max", max);
		return range;
	}

	@Override
	public String m_6055_()
	{
		// The name the data generator shows for this provider.
		return "AVA Loot Tables";
	}

	/**
	 * The chest loot tables, one per structure; each structure fills its chests from the table of
	 * the same name.
	 */
	public static class AVAChestLoot
	{
		public static final ResourceLocation BLUE_ROBOT_CONTAINER = chest("blue_robot_container");
		public static final ResourceLocation YELLOW_ROBOT_CONTAINER = chest("yellow_robot_container");
		public static final ResourceLocation DARK_BLUE_ROBOT_CONTAINER = chest("dark_blue_robot_container");
		public static final ResourceLocation OUTPOST_DESERT = chest("outpost_desert");
		public static final ResourceLocation OUTPOST_FOREST = chest("outpost_forest");
		public static final ResourceLocation OUTPOST_SNOW = chest("outpost_snow");
		public static final ResourceLocation OUTPOST_OCEAN = chest("outpost_ocean");

		private static ResourceLocation chest(String name)
		{
			// Each name becomes a path under chests in the ava namespace, matching the folder that
			// save writes into.
			return new ResourceLocation("ava", "chests/" + name);
		}
	}
}
