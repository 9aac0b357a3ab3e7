package renmelio.ava.misc.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Server-side options, each stored in a static field that is assigned when build runs.
 */
public class AVAServerConfig extends AVAConfig
{
	public static ForgeConfigSpec.BooleanValue COMPETITIVE_MODE;
	public static ForgeConfigSpec.BooleanValue COMPETITIVE_MODE_2;
	public static ForgeConfigSpec.BooleanValue AVA_RESTRICTED_MOVEMENT;
	public static ForgeConfigSpec.BooleanValue SPAWN_RESTRICTION;
	public static ForgeConfigSpec.BooleanValue DO_STRUCTURES_GENERATE;
	
	public static ForgeConfigSpec.IntValue EXPECTED_PLAYERS;
	
	public static ForgeConfigSpec.IntValue A_SITE_RADIUS;
	public static ForgeConfigSpec.IntValue A_SITE_HEIGHT;
	public static ForgeConfigSpec.IntValue B_SITE_RADIUS;
	public static ForgeConfigSpec.IntValue B_SITE_HEIGHT;
	
	/**
	 * Must run before any static value here is read; until then they are null and get() throws.
	 */
	public AVAServerConfig build(ForgeConfigSpec.Builder builder)
	{
		this.builder = builder;
		// Zero blank lines, so the first heading sits directly above the first entry.
		makeSpace(0, "Competitive Mode");
		// Two separate keys; isCompetitiveModeActivated needs both to be true.
		COMPETITIVE_MODE = builder.define("ava.competitive_mode", false);
		COMPETITIVE_MODE_2 = builder.define("ava.competitive_mode_2", false);
		makeSpace(1, "Restricted movement of AVA players");
		AVA_RESTRICTED_MOVEMENT = builder.define("ava.restricted_movement", false);
		makeSpace(1, "Players may only spawn at their team's spawn");
		SPAWN_RESTRICTION = builder.define("ava.spawn_restriction", false);
		makeSpace(1, "Should AVA structures generate");
		DO_STRUCTURES_GENERATE = builder.define("ava.do_structures_generate", true);
		// Zero or less turns off scaling the deployed entity count by the player count.
		makeSpace(1, "Expected number of players, deployed counts are scaled by the actual number (0 or less to disable)");
		// The lower bound of -1 means the stored value can never go below -1.
		EXPECTED_PLAYERS = builder.defineInRange("ava.expected_players", 0, -1, Integer.MAX_VALUE);
		makeSpace(1, "Size of the bomb sites around their site marks (-1 to disable)");
		// Each site size is kept within -1 to 75; -1 disables it, as the heading says.
		A_SITE_RADIUS = builder.defineInRange("ava.site.a_radius", 10, -1, 75);
		A_SITE_HEIGHT = builder.defineInRange("ava.site.a_height", 5, -1, 75);
		B_SITE_RADIUS = builder.defineInRange("ava.site.b_radius", 10, -1, 75);
		B_SITE_HEIGHT = builder.defineInRange("ava.site.b_height", 5, -1, 75);
		return this;
	}
	
	/**
	 * Competitive mode is on only while both of its values are on; the command always sets both.
	 */
	public static boolean isCompetitiveModeActivated()
	{
		// Both values are read on every call, so a change made while running takes effect at once.
		return COMPETITIVE_MODE.get() && COMPETITIVE_MODE_2.get();
	}
}
