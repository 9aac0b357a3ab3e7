/*
 * Declares the client settings as static ForgeConfigSpec handles and creates them in build. build
 * defines each entry on a ForgeConfigSpec.Builder, and the order of the define calls is the order
 * of entries in the spec. build first stores the builder in the field inherited from AVAConfig,
 * then alternates inherited makeSpace calls with the definitions. The handles stay null until
 * build runs, which AVAConfigs triggers from its static initializer. Other code then reads the
 * current setting through each handle.
 */
package renmelio.ava.misc.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class AVAClientConfig extends AVAConfig
{
	/**
	 * These are the asset switches. The general one defaults to false, while the AI and GUI ones
	 * default to true.
	 */
	public static ForgeConfigSpec.BooleanValue FAST_ASSETS;
	public static ForgeConfigSpec.BooleanValue AI_FAST_ASSETS;
	public static ForgeConfigSpec.BooleanValue GUI_FAST_ASSETS;
	
	public static ForgeConfigSpec.BooleanValue SHOULD_RENDER_CROSS_HAIR;
	/**
	 * These are the crosshair channels. Each is bounded to 0.0 to 1.0, with defaults of red 0.2,
	 * green 1.0, blue 0.0 and transparency 1.0.
	 */
	public static ForgeConfigSpec.DoubleValue RED;
	public static ForgeConfigSpec.DoubleValue GREEN;
	public static ForgeConfigSpec.DoubleValue BLUE;
	public static ForgeConfigSpec.DoubleValue TRANSPARENCY;
	/**
	 * The first-person animation switches all default to true.
	 */
	public static ForgeConfigSpec.BooleanValue FP_BOBBING;
	public static ForgeConfigSpec.BooleanValue FP_RUN_ANIMATION;
	public static ForgeConfigSpec.BooleanValue FP_JUMP_ANIMATION;
	public static ForgeConfigSpec.BooleanValue FP_FIRE_ANIMATION;
	public static ForgeConfigSpec.BooleanValue FP_RELOAD_ANIMATION;
	public static ForgeConfigSpec.BooleanValue FP_DRAW_ANIMATION;
	
	public static ForgeConfigSpec.ConfigValue<String> PRIMARY_WEAPON_1_1, PRIMARY_WEAPON_1_2, SECONDARY_WEAPON_1, MELEE_WEAPON_1, PROJECTILE_1_1, PROJECTILE_1_2, PROJECTILE_1_3, SPECIAL_WEAPON_1;
	public static ForgeConfigSpec.ConfigValue<String> PRIMARY_WEAPON_2_1, PRIMARY_WEAPON_2_2, SECONDARY_WEAPON_2, MELEE_WEAPON_2, PROJECTILE_2_1, PROJECTILE_2_2, PROJECTILE_2_3, SPECIAL_WEAPON_2;
	public static ForgeConfigSpec.ConfigValue<String> PRIMARY_WEAPON_3_1, PRIMARY_WEAPON_3_2, SECONDARY_WEAPON_3, MELEE_WEAPON_3, PROJECTILE_3_1, PROJECTILE_3_2, PROJECTILE_3_3, SPECIAL_WEAPON_3;
	
	/**
	 * Quick swap and preset default to false; radio, ping and tab default to true.
	 */
	public static ForgeConfigSpec.BooleanValue ENABLE_QUICK_SWAP_HOTKEY;
	public static ForgeConfigSpec.BooleanValue ENABLE_PRESET_HOTKEY;
	public static ForgeConfigSpec.BooleanValue ENABLE_RADIO_HOTKEY;
	public static ForgeConfigSpec.BooleanValue ENABLE_PING_HOTKEY;
	public static ForgeConfigSpec.BooleanValue ENABLE_TAB_HOTKEY;
	
	public static ForgeConfigSpec.BooleanValue ENABLE_PROJECTILE_INDICATOR;
	public static ForgeConfigSpec.BooleanValue ENABLE_BIO_INDICATOR;
	
	public static ForgeConfigSpec.BooleanValue ENABLE_COMPLICATED_ARMOUR_MODEL;
	
	public static ForgeConfigSpec.BooleanValue ENABLE_KILL_TIP;
	
	public static ForgeConfigSpec.BooleanValue ENABLE_BULLET_HOLE_EFFECT;
	public static ForgeConfigSpec.BooleanValue ENABLE_BLOOD_EFFECT;
	public static ForgeConfigSpec.BooleanValue ENABLE_BULLET_TRAIL_EFFECT;
	public static ForgeConfigSpec.BooleanValue ENABLE_ALLY_STATUS_EFFECT;
	public static ForgeConfigSpec.BooleanValue ENABLE_KILL_EFFECT;
	public static ForgeConfigSpec.BooleanValue ENABLE_HIT_EFFECT;
	public static ForgeConfigSpec.BooleanValue ENABLE_LENS_TINT;
	public static ForgeConfigSpec.BooleanValue ENABLE_CREATURE_STATUS;
	
	public static ForgeConfigSpec.BooleanValue ENABLE_PASSIVE_RADIO_VOICE;
	public static ForgeConfigSpec.BooleanValue ENABLE_ALTERNATED_THIRD_PERSON_MODEL;
	public static ForgeConfigSpec.BooleanValue REMOVE_HURT_CAMERA_TILT_ON_FULLY_EQUIPPED;
	
	public static ForgeConfigSpec.DoubleValue TEST;
	
	/**
	 * Returns this, so ForgeConfigSpec.Builder.configure pairs this same instance with the
	 * finished spec. The handles are static and shared by every instance, so running build again
	 * reassigns all of them.
	 */
	public AVAClientConfig build(ForgeConfigSpec.Builder builder)
	{
		this.builder = builder;
		makeSpace(0, "Fast or Fancy Assets (Fast -> Better Performance)");
		// define with a boolean default creates a BooleanValue. A dotted key such as this one
		// places the entry inside nested sections of the config.
		FAST_ASSETS = builder.define("ava.fast_assets", false);
		makeSpace(0, "Should AI weapon models use fast assets");
		AI_FAST_ASSETS = builder.define("ava.ai_fast_assets", true);
		makeSpace(0, "Should GUI weapon models use image assets");
		GUI_FAST_ASSETS = builder.define("ava.gui_fast_assets", true);
		makeSpace(2);
		SHOULD_RENDER_CROSS_HAIR = builder.define("ava.crosshair.config.enable", true);
		// The float literals widen to double, so these become DoubleValue entries. A stored value
		// outside 0.0 to 1.0 fails the spec's range check.
		RED = builder.defineInRange("ava.crosshair.config.red", 0.2F, 0.0F, 1.0F);
		GREEN = builder.defineInRange("ava.crosshair.config.green", 1.0F, 0.0F, 1.0F);
		BLUE = builder.defineInRange("ava.crosshair.config.blue", 0.0F, 0.0F, 1.0F);
		TRANSPARENCY = builder.defineInRange("ava.crosshair.config.transparency", 1.0F, 0.0F, 1.0F);
		FP_BOBBING = builder.define("ava.fp_animation.config.enable_bobbing", true);
		FP_RUN_ANIMATION = builder.define("ava.fp_animation.config.enable_run", true);
		FP_JUMP_ANIMATION = builder.define("ava.fp_animation.config.enable_jump", true);
		FP_FIRE_ANIMATION = builder.define("ava.fp_animation.config.enable_fire", true);
		FP_RELOAD_ANIMATION = builder.define("ava.fp_animation.config.enable_reload", true);
		FP_DRAW_ANIMATION = builder.define("ava.fp_animation.config.enable_draw", true);
		makeSpace(5);
		// From here on every key has spaces and no dots. Each becomes a single top-level entry
		// whose name is its display text.
		ENABLE_QUICK_SWAP_HOTKEY = builder.define("Quick Swap", false);
		ENABLE_PRESET_HOTKEY = builder.define("Preset Hotkey", false);
		ENABLE_RADIO_HOTKEY = builder.define("Radio Hotkey", true);
		ENABLE_PING_HOTKEY = builder.define("Ping Hotkey", true);
		ENABLE_TAB_HOTKEY = builder.define("Tab Hotkey", true);
		makeSpace(3);
		ENABLE_PROJECTILE_INDICATOR = builder.define("Projectile Indicator", true);
		// This one defaults to false, unlike the projectile indicator just above.
		ENABLE_BIO_INDICATOR = builder.define("Biosensor (Zombie)", false);
		makeSpace();
		ENABLE_COMPLICATED_ARMOUR_MODEL = builder.define("Whether fancy ava armour model is used", true);
		makeSpace(3);
		ENABLE_KILL_TIP = builder.define("Display Kill Tip", true);
		makeSpace(3);
		ENABLE_BULLET_HOLE_EFFECT = builder.define("Use bullet hole effect", true);
		ENABLE_BLOOD_EFFECT = builder.define("Use blood effect", true);
		ENABLE_BULLET_TRAIL_EFFECT = builder.define("Use bullet trail effect", true);
		ENABLE_ALLY_STATUS_EFFECT = builder.define("Show ally status", true);
		ENABLE_KILL_EFFECT = builder.define("Use kill effect", true);
		ENABLE_HIT_EFFECT = builder.define("Use hit effect", true);
		ENABLE_LENS_TINT = builder.define("Use lens tint", true);
		// This is the only switch in the effects group that defaults to false.
		ENABLE_CREATURE_STATUS = builder.define("Show other creature status", false);
		makeSpace(3);
		ENABLE_PASSIVE_RADIO_VOICE = builder.define("Use passive radio sound effects", true);
		makeSpace();
		ENABLE_ALTERNATED_THIRD_PERSON_MODEL = builder.define("Should player model be modified, turn off if bugged with other mods", true);
		makeSpace();
		REMOVE_HURT_CAMERA_TILT_ON_FULLY_EQUIPPED = builder.define("Should the camera tile on-hit be removed when having AVA armour fully equipped", true);
		makeSpace(3);
		// The bounds run from -10000 up to Double.MAX_VALUE, and the default is 0.99.
		TEST = builder.defineInRange("Test value, should not be changed", 0.99F, -10000D, Double.MAX_VALUE);
		return this;
	}
}
