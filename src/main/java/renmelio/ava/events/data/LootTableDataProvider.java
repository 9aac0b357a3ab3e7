package renmelio.ava.events.data;

import net.minecraft.resources.ResourceLocation;

/**
 * Loot of the mod's generated structures.
 */
public class LootTableDataProvider
{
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
			return new ResourceLocation("ava", "chests/" + name);
		}
	}
}
