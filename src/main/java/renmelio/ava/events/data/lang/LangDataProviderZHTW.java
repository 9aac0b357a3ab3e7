/*
 * Supplies the translation entries for the mod's language data generation, with every value
 * written as English text. The constructor hands the pack output to AVALanguageProvider, and the
 * addTranslations override registers each entry through the inherited add method. Most entries are
 * literal key and text pairs, grouped by area: tips, mastery, blocks, items, weapon and event
 * keys, death messages, armour, the client config screen, entities, keybindings, radio,
 * attachments and item tips. Three loops derive entries instead of listing them. Two walk
 * DyeColor.values() to build plaster and repairable glass names, and one walks
 * GunStatTypes.values() to build gun stat labels.
 */
package renmelio.ava.events.data.lang;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.DyeColor;

import renmelio.ava.items.miscs.stats.GunStatTypes;

/**
 * Holds no fields of its own. It only supplies constructor arguments to AVALanguageProvider and
 * fills in the entry list that the superclass asks for.
 */
public class LangDataProviderZHTW extends AVALanguageProvider
{
    /**
     * Takes the data generator's PackOutput and forwards it to the superclass without keeping a
     * copy in this class.
     */
    public LangDataProviderZHTW(PackOutput gen)
    {
        // The second argument is a fixed string literal, and what it means is decided by
        // AVALanguageProvider rather than here.
        super(gen, "");
    }

    /**
     * Both add(...) and this.add(...) resolve to the same inherited method, so the two call styles
     * used below behave identically.
     */
    @Override
    protected void addTranslations()
    {
        // The key is named in the text as a literal word rather than through a format argument, so
        // the wording stays the same even if the control is rebound.
        add("ava.items.tips.parachute_open", "Press Space to open Parachute");

        add("ava.scoreboard.gamemode.annihilation", "Annihilation");
        // %1$s is a positional format argument filled in by whoever builds the component; given
        // "Red" as argument one, the text reads "Red Annihilation".
        add("ava.scoreboard.gamemode.annihilation_target", "%1$s Annihilation");

        add("item.ava.void_water_bucket", "Void Water Bucket");

        add("block.ava.void_water", "Void Water");
        add("block.ava.command_executor", "Command Executor");

        // The competitive_status and restricted_movement values end in a colon followed by a
        // space, so any text appended after them stays separated from the label.
        add("ava.tips.competitive_interaction", "Use button E to interact with blocks (e.g. buttons, doors)");
        add("ava.tips.competitive_status", "Competitive mode is: ");
        add("ava.tips.restricted_movement", "AVA Restricted Movement is: ");

        // Config options are added in pairs: a title_ key holding the short name and a plain key
        // holding the explanatory sentence. The same pattern repeats in the larger config block
        // further down.
        add("ava.client_config_gui.title_armour", "Fancy Armour");
        add("ava.client_config_gui.armour", "Whether fancy armour model should be used");

        add("ava.client_config_gui.title_creature_status", "Creature Status");
        add("ava.client_config_gui.creature_status", "Whether nearby creature status (health and name) should be displayed.");

        // §a and §c are Minecraft formatting codes that colour the text after them green and red,
        // so these two strings render as a coloured on/off state.
        add("ava.enabled", "§aEnabled");
        add("ava.disabled", "§cDisabled");

        // Labels for the command executor's delay settings: one constant delay, and the lower and
        // upper bounds of a random delay.
        add("ava.gui.description.command_executor_delay_constant", "Constant Delay");
        add("ava.gui.description.command_executor_delay_rand_from", "Min Random Delay");
        add("ava.gui.description.command_executor_delay_rand_to", "Max Random Delay");

        // Each mastery gets a title that takes one positional argument, a description, and one or
        // two skill lines. A second skill line uses the same key with a _2 suffix, as the medic
        // and sniper entries do.
        add("ava.mastery.title.medic", "Mastery - Medic %1$s");
        add("ava.mastery.description.medic", "Medic Mastery provides self-defense and weakens the enemies.");
        // The percentages and thresholds in these skill lines are display text only. Nothing in
        // this class computes or checks them.
        add("ava.mastery.skill.medic", "25% Chance to float.");
        add("ava.mastery.skill.medic_2", "75% Chance getting health boost.");

        add("ava.mastery.title.scout", "Mastery - Scout %1$s");
        add("ava.mastery.description.scout", "Scout Mastery provides high mobility and assist allies to target the enemies.");
        add("ava.mastery.skill.scout", "75% Chance give self a temporary jump boost.");

        add("ava.mastery.title.sniper", "Mastery - Sniper %1$s");
        add("ava.mastery.description.sniper", "Sniper Mastery provides high lethality and prevents the enemies from escaping.");
        // The sniper's two skill lines split at the same 50% health boundary: one for enemies at
        // or below it and one for enemies above it.
        add("ava.mastery.skill.sniper", "Deal extra damage if enemy has <= 50% hp.");
        add("ava.mastery.skill.sniper_2", "Gain Night Vision if enemy has > 50% hp");

        add("ava.mastery.title.worrier", "Mastery - Worrier %1$s");
        add("ava.mastery.description.worrier", "Worrier Mastery provides high sustainability and self-defense.");
        add("ava.mastery.skill.worrier", "Heals self. Doubled if hp <= 50%");

        // Takes two positional arguments. For example, given ("3", "Rifle"), the text becomes "You
        // just achieved the new level: 3 on Rifle".
        add("ava.mastery.level_up", "You just achieved the new level: %1$s on %2$s");
        // The warning that the choice can't be undone is part of the text shown to players and is
        // not enforced here.
        add("ava.gui.pick_mastery", "Pick a mastery for your weapon (Can't be undone)");
        add("ava.gui.mastery.shooter_buffs", "Shooter Buffs:");
        add("ava.gui.mastery.target_debuffs", "Target Debuffs:");

        // %1$s is filled in by the caller, and the text labels it as the mastery level. The cost
        // of one experience level is stated in the wording only.
        add("ava.gui.mastery.random_boosts", "Enchant the gun with random %1$s (mastery level) boosts, costs 1 exp level");

        add("ava.seconds", "Seconds");

        // Mastery tasks pair a title key with a description key whose arguments carry the target
        // and the progress.
        add("ava.mastery_task.title.annihilator", "Task: Annihilator");
        // Argument 2 appears twice, as the goal and as the denominator. Given ("Zombies", 10, 3),
        // the text reads "Kill 10 Zombies (3/10)".
        add("ava.mastery_task.description.annihilator", "Kill %2$s %1$s (%3$s/%2$s)");
        add("ava.mastery_task.title.bleeder", "Task: Bleeder");
        // Given (100, 40), the text reads "Deal 100 damage (40/100)". The remaining tasks use the
        // same goal/progress pattern, with %1$s as the goal and %2$s as the current count.
        add("ava.mastery_task.description.bleeder", "Deal %1$s damage (%2$s/%1$s)");
        add("ava.mastery_task.title.grim_reaper", "Task: Grim Reaper");
        add("ava.mastery_task.description.grim_reaper", "Kill %1$s entities (%2$s/%1$s)");
        add("ava.mastery_task.title.headless", "Task: Headless");
        add("ava.mastery_task.description.headless", "Headshot %1$s times (%2$s/%1$s)");
        add("ava.mastery_task.title.ranger", "Task: Ranger");
        add("ava.mastery_task.description.ranger", "Hit %1$s times (%2$s/%1$s)");
        add("ava.item.tips.mastery", "Mastery");
        add("ava.item.tips.mastery_task", "Mastery Task");
        // These two messages share the ava.mastery prefix but cover different cases: the system
        // switched off on the server, and no gun held.
        add("ava.mastery.disabled", "Mastery System is not valid on this server (disabled)");
        add("ava.mastery.invalid", "You are not holding a gun");


        add("block.ava.mastery_table", "Mastery Workbench");

        // Runs once for each DyeColor constant, of which vanilla Minecraft has 16, adding three
        // entries per colour for 48 in all. For a colour whose m_41065_ string is n, the keys
        // become block.ava.plaster_n, block.ava.plaster_stairs_n and block.ava.plaster_slabs_n.
        for (DyeColor colour : DyeColor.values())
        {
            // The same string feeds both the key suffix and getName, so each key and its display
            // text always describe the same colour.
            String name = colour.m_41065_();
            // The text is getName's result joined to a fixed suffix; the three suffixes differ
            // only in the trailing word.
            this.add("block.ava.plaster_" + name, getName(name) + " Plaster");
            this.add("block.ava.plaster_stairs_" + name, getName(name) + " Plaster Stairs");
            this.add("block.ava.plaster_slabs_" + name, getName(name) + " Plaster Slabs");
        }

        // The table's block name and the crafting category label are separate keys, even though
        // both refer to the builder's table.
        this.add("block.ava.builders_table", "AVA Builder's Table");
        this.add("ava.builders", "A.V.A Builder's Crafting");
        this.add("block.ava.cobbled_sandstone_tile", "Cobbled Sandstone Tile");
        this.add("block.ava.cobbled_sandstone_tile_stairs", "Cobbled Sandstone Tile Stairs");

        this.add("block.ava.cobbled_sandstone_tile_slab", "Cobbled Sandstone Tile Slab");
        this.add("block.ava.glass_fence", "Glass Fence");
        this.add("block.ava.glass_fence_tall", "Tall Glass Fence");
        this.add("block.ava.glass_wall", "Glass Wall");
        this.add("block.ava.glass_trig_wall", "Trig Glass Wall");
        this.add("block.ava.glass_trig_wall_flipped", "Trig Glass Wall Flipped");
        this.add("block.ava.iron_grid", "Iron Grid");
        // These two use the ava.block. prefix, the same prefix as the shape labels near the end of
        // the method, rather than block.ava.
        this.add("ava.block.wall_light", "Wall Light");
        this.add("ava.block.planks_floor", "Planks Floor");

        // Crafting material item names, each keyed as item.ava.<id>, which is the shape Minecraft
        // uses for item name keys.
        this.add("item.ava.work_hardened_iron", "Work Hardened Iron");
        this.add("item.ava.lens", "Lens");
        this.add("item.ava.spring", "Spring");
        this.add("item.ava.plastic", "Plastic");
        this.add("item.ava.packed_gunpowder", "Packed Gunpowder");
        this.add("item.ava.silicon", "Silicon");
        this.add("item.ava.compressed_wood", "Compressed Wood");
        this.add("item.ava.mechanical_components", "Mechanical Components");
        this.add("item.ava.acetone_solution", "Acetone Solution");
        this.add("item.ava.fuse", "Fuse");
        this.add("item.ava.fibre", "Fibre");
        this.add("item.ava.ceramic", "Ceramic");
        this.add("item.ava.smoke_powder", "Smoke Powder");

        this.add("", "");
        this.add("", "");

        // Weapon keys are mostly grouped by base gun: the base item, then its variants, then the
        // magazine or ammunition key for that gun.
        this.add("item.ava.m4a1_sumire", "");
        this.add("item.ava.m4a1_dreamcatcher", "");
        this.add("item.ava.m4a1_xplorer", "");
        this.add("item.ava.m4a1_magazine", "");

        this.add("item.ava.mosin_nagant", "");
        this.add("item.ava.mosin_nagant_sports", "Mosin-Nagant Sports");
        this.add("item.ava.mosin_nagant_sumire", "");
        this.add("item.ava.mosin_nagant_ammo", "");

        this.add("", "");
        this.add("item.ava.p226_magazine", "");

        this.add("", "");
        this.add("item.ava.x95r_aube", "");
        this.add("item.ava.x95r_magazine", "");

        this.add("", "");
        this.add("item.ava.mk20_bald_eagle", "");
        this.add("item.ava.mk20_magazine", "");

        this.add("", "");
        this.add("", "");
        this.add("item.ava.m24_magazine", "");

        // Each item key here must match the registered item id exactly, or the game falls back to
        // showing the raw key.
        this.add("item.ava.remington870", "Remington870");
        this.add("item.ava.remington870_dreamcatcher", "");
        this.add("item.ava.remington870_ammo", "");

        this.add("", "");
        this.add("item.ava.fn_fnc_dreamcatcher", "");
        this.add("item.ava.fn_fnc_fullmoon", "");
        this.add("item.ava.fn_fnc_magazine", "");

        this.add("", "");
        this.add("item.ava.xm8_frost", "");
        this.add("item.ava.xm8_snowfall", "");
        this.add("item.ava.xm8_magazine", "");

        this.add("", "");
        this.add("item.ava.mp5sd5_magazine", "");
        this.add("", "MK.18 MOD 0");
        this.add("", "");
        this.add("", "");
        this.add("item.ava.mk18_magazine", "");

        this.add("", "Knights SR-25");
        this.add("item.ava.sr_25_knut", "");
        this.add("item.ava.sr_25_magazine", "");

        this.add("", "");
        this.add("item.ava.fg42_sumire", "");
        this.add("item.ava.fg42_dreamcatcher", "");
        this.add("item.ava.fg42_magazine", "");

        this.add("", "");
        this.add("item.ava.mp5k_frost", "");
        this.add("item.ava.mp5k_magazine", "");

        this.add("", "");
        this.add("item.ava.m202_rocket", "");

        this.add("", "");
        this.add("item.ava.gm94_grenade", "");

        this.add("item.ava.sw1911_colt", "");
        this.add("item.ava.sw1911_colt_magazine", "");

        this.add("item.ava.python357", "");
        this.add("item.ava.python357_overrider", "");
        this.add("item.ava.python357_gold", "Python Gold");
        this.add("item.ava.python357_bullets", "");

        this.add("item.ava.mauser_c96", "");
        this.add("item.ava.mauser_c96_magazine", "");

        this.add("item.ava.sr_2m_veresk", "SR-2M Veresk");
        this.add("item.ava.sr_2m_veresk_sumire", "");
        this.add("item.ava.sr_2m_veresk_magazine", "");

        this.add("", "");
        this.add("item.ava.sg556_black_widow", "");
        this.add("item.ava.sg556_magazine", "");

        // This group pairs the weapon with its own ammunition key, unlike the shared magazine
        // types added further down.
        this.add("item.ava.d_defense_10ga", "D.Defense 10ga");
        this.add("item.ava.d_defense_10ga_bullets", "D.Defense 10ga Bullets");
        this.add("", "");

        this.add("item.ava.colt_saa_bullets", "Colt SAA Bullets");
        this.add("", "");

        this.add("item.ava.ak12_unit_01", "");
        this.add("", "");

        this.add("item.ava.m16_vn_frost_snow", "M16 VN Frost Snow");

        this.add("item.ava.beretta_92fs", "Beretta92FS");
        this.add("item.ava.beretta_92fs_sports", "Beretta Sports");
        this.add("item.ava.beretta_92fs_barbatos", "Beretta Barbatos");

        this.add("item.ava.kriss_super_v", "Kriss Super V");
        this.add("", "");

        this.add("item.ava.fn57_snowfall", "FN57 Snowfall");
        this.add("", "Sako RK.95");

        // Shared magazine and ammo types. The deprecation tip added near the end tells players
        // that older per-gun magazines give way to these common types.
        this.add("item.ava.regular_pistol_magazine", "Regular Pistol Magazine");
        this.add("item.ava.small_pistol_magazine", "Small Pistol Magazine");
        this.add("item.ava.large_pistol_magazine", "Large Pistol Magazine");
        this.add("item.ava.pistol_ammo", "Pistol Ammo");

        this.add("item.ava.regular_rifle_magazine", "Regular Rifle Magazine");
        this.add("item.ava.small_rifle_magazine", "Small Rifle Magazine");

        this.add("item.ava.regular_sniper_magazine", "Regular Sniper Magazine");
        this.add("item.ava.small_sniper_magazine", "Small Sniper Magazine");
        this.add("item.ava.sniper_ammo", "Sniper Ammo");

        this.add("item.ava.regular_sub_machinegun_magazine", "Regular Sub-Machinegun Magazine");
        this.add("item.ava.small_sub_machinegun_magazine", "Small Sub-Machinegun Magazine");
        this.add("item.ava.shotgun_ammo", "Shotgun Ammo");

        this.add("", "");

        // Grenade items; the _2 and _3 suffixes on m18_grey add further items under the same base
        // name.
        this.add("item.ava.m67_sports", "M67 Sports");

        this.add("", "");
        this.add("", "");
        this.add("item.ava.m18_grey", "M18 Grey");
        this.add("item.ava.m18_grey_2", "");
        this.add("item.ava.m18_grey_3", "");

        this.add("item.ava.m18_purple", "M18 Purple");

        this.add("item.ava.m18_toxic", "M18 Toxic");
        this.add("item.ava.binocular", "");
        this.add("", "");

        // Two armour sets, eu_standard and nrf_standard, each with boots, trousers, kevlar and
        // helmet keys. The same two prefixes recur in the eu_soldier and nrf_soldier entity names
        // below.
        this.add("item.ava.eu_standard_boots", "");
        this.add("item.ava.eu_standard_trousers", "");
        this.add("item.ava.eu_standard_kevlar", "");
        this.add("item.ava.eu_standard_helmet", "");

        this.add("item.ava.nrf_standard_boots", "");
        this.add("item.ava.nrf_standard_trousers", "");
        this.add("item.ava.nrf_standard_kevlar", "");
        this.add("item.ava.nrf_standard_helmet", "");

        this.add("", "");
        this.add("", "");
        this.add("item.ava.field_knife", "");

        // One weapon chest key for each of five categories: main, secondary, melee, projectile and
        // special weapon.
        this.add("item.ava.weapon_chest_main", "");
        this.add("item.ava.weapon_chest_secondary", "");
        this.add("item.ava.weapon_chest_melee", "");
        this.add("item.ava.weapon_chest_projectile", "");
        this.add("item.ava.weapon_chest_special_weapon", "");

        this.add("item.ava.parachute", "Parachute");

        this.add("block.ava.gun_crafting_table", "");
        this.add("block.ava.gun_colouring_table", "");
        // Workbench block names; this group sits alongside the builders_table and mastery_table
        // entries added earlier.
        this.add("block.ava.gun_modifying_table", "AVA Modifying Table");

        this.add("block.ava.ammo_kit_supplier", "");
        this.add("block.ava.attack_damage_boost_block", "");
        this.add("block.ava.health_boost_block", "");
        this.add("block.ava.explosive_barrel", "");
        this.add("block.ava.controller", "");
        // The two bomb site blocks are distinguished only by the final letter of the key and text.
        this.add("block.ava.site_a", "Site - A");
        this.add("block.ava.site_b", "Site - B");
        // The sentence ties C4 planting to these site blocks only when competitive mode is on, and
        // the c4_unplantable tip near the end words the same rule.
        this.add("ava.site_block.info", "C4 will only be plantable near this block if competitive mode is enabled");
        this.add("block.ava.void_water_block", "Void Water");

        // A second pass over DyeColor.values(), adding two entries per colour, 32 in all. For a
        // colour string n, the keys become block.ava.repairable_n_stained_glass and
        // block.ava.repairable_n_stained_glass_pane.
        for (DyeColor colour : DyeColor.values())
        {
            String name = colour.m_41065_();
            this.add("block.ava.repairable_" + name + "_stained_glass", "Repairable " + getName(name) + " Stained Glass");
            this.add("block.ava.repairable_" + name + "_stained_glass_pane", "Repairable " + getName(name) + " Stained Glass Pane");
        }

        // The uncoloured glass and pane are added outside the loop because their keys carry no
        // colour segment.
        this.add("block.ava.repairable_glass", "Repairable Glass");
        this.add("block.ava.repairable_glass_pane", "Repairable Glass Pane");

        this.add("", "");

        // Event keys under the bare ava. prefix, several named after a weapon together with _shoot
        // or _reload.
        this.add("ava.parachute_open", "Parachute Opens");
        this.add("ava.grenade_pull", "");
        this.add("ava.grenade_hit", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("ava.c4_explode", "");
        this.add("ava.generic_grenade_explode", "");
        this.add("ava.flash_grenade_explode", "");
        this.add("ava.rocket_explode", "");
        this.add("ava.rocket_travel", "");
        this.add("ava.smoke_grenade_active", "");
        this.add("ava.night_vision_activate", "");
        this.add("ava.explosive_barrel_explode", "");
        this.add("ava.bio_indicator_beep", "");
        this.add("", "");
        this.add("", "");
        this.add("ava.ammo_kit_supplier_consume", "");
        this.add("ava.block_boosts_player", "");
        // Preset selection and the generic reload event have their own keys and short descriptive
        // phrases.
        this.add("ava.select_preset", "Preset Selected");
        this.add("", "Gun Fires");
        this.add("ava.reload", "Gun Reloads");
        this.add("", "");
        this.add("", "");
        this.add("ava.mosin_nagant_shoot", "");
        this.add("ava.mosin_nagant_reload", "");
        this.add("", "");
        this.add("ava.p226_reload", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("ava.m24_reload", "");
        this.add("ava.remington870_shoot", "");
        this.add("ava.remington870_reload", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("ava.m202_reload", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("", "");
        this.add("ava.python357_shoot", "");
        this.add("ava.python357_reload", "");
        this.add("ava.mauser_c96_shoot", "");
        this.add("ava.mauser_c96_reload", "");
        this.add("ava.sr_2m_veresk_shoot", "");
        this.add("ava.sr_2m_veresk_reload", "");
        this.add("", "");
        this.add("", "");
        this.add("ava.d_defense_10ga_shoot", "");
        this.add("ava.d_defense_10ga_reload", "");
        this.add("", "AK-12 Fires");
        this.add("", "AK-12 Reloads");
        this.add("", "M16 VN Fires");
        this.add("", "AK-12 Reloads");

        // Each death cause has a base key plus a .weapon variant, giving four pairs: killed,
        // bullet, explosion and toxic_gas.
        this.add("death.attack.ava.killed", "");
        this.add("death.attack.ava.killed.weapon", "");
        this.add("death.attack.ava.bullet", "");
        this.add("death.attack.ava.bullet.weapon", "");
        this.add("death.attack.ava.explosion", "");
        this.add("death.attack.ava.explosion.weapon", "");
        this.add("death.attack.ava.toxic_gas", "");
        this.add("death.attack.ava.toxic_gas.weapon", "");

        // Armour feature labels keyed as ava.armour.<feature>, one key per feature.
        this.add("ava.armour.full_equipped", "");
        this.add("ava.armour.sneak_speed_boost", "");
        this.add("ava.armour.uav_warning", "");
        this.add("ava.armour.night_vision", "");
        this.add("ava.armour.knockback_resistance", "");
        this.add("ava.armour.hurt_indicator", "");
        this.add("ava.armour.projectile_indicator", "");
        this.add("ava.armour.bio_indicator", "");
        this.add("ava.armour.radio", "Communication Radio");

        // Labels for five GUI tabs: snipers, rifles, submachine guns, pistols and miscellaneous.
        this.add("ava.gui.tab.snipers", "");
        this.add("ava.gui.tab.rifles", "");
        this.add("ava.gui.tab.submachine_guns", "");
        this.add("ava.gui.tab.pistols", "");
        this.add("ava.gui.tab.miscs", "");

        // Multi-line descriptions are split across numbered keys (_1, _2, _3), with one key per
        // rendered line.
        this.add("ava.gui.description.mk3a2_1", "");
        this.add("ava.gui.description.mk3a2_2", "");

        this.add("ava.gui.description.general_smoke", "General smoke");
        this.add("ava.gui.description.toxic_smoke", "Toxic smoke");
        // The _1 values end in "but " with a trailing space, so _1 followed by _2 reads as one
        // sentence. Slow smoke adds a third line.
        this.add("ava.gui.description.average_smoke_1", "Faster, but ");
        this.add("ava.gui.description.average_smoke_2", "lasts shorter");
        this.add("ava.gui.description.fast_smoke_1", "Fastest, but ");
        this.add("ava.gui.description.fast_smoke_2", "lasts shortest");
        this.add("ava.gui.description.slow_smoke_1", "Slowest, but ");
        this.add("ava.gui.description.slow_smoke_2", "lasts longer");
        this.add("ava.gui.description.slow_smoke_3", "and larger");
        this.add("ava.gui.description.standard_armour_1", "");
        this.add("ava.gui.description.standard_armour_2", "");
        this.add("ava.gui.description.standard_armour_3", "");
        this.add("ava.gui.description.m116a1_1", "");
        this.add("ava.gui.description.binocular_1", "");
        this.add("ava.gui.description.binocular_2", "");
        this.add("ava.gui.description.binocular_3", "");
        // Section headings for the client config screen; the option entries below are grouped
        // under them.
        this.add("ava.client_config_gui.display", "Display");
        this.add("ava.client_config_gui.effect", "Effect");
        this.add("ava.client_config_gui.control", "Control");
        this.add("ava.client_config_gui.preset", "Preset");
        // The three fast-assets options share one explanation and differ only in scope: general,
        // AI mobs and GUI rendering.
        this.add("ava.client_config_gui.title_fast_assets", "Fast Assets");
        this.add("ava.client_config_gui.fast_assets", "Whether simple gun model and texture should be used. Improves performance.");
        this.add("ava.client_config_gui.title_ai_fast_assets", "AI Fast Assets");
        this.add("ava.client_config_gui.ai_fast_assets", "Whether simple gun model and texture should be used for AI mobs. Improves performance.");
        this.add("ava.client_config_gui.title_gui_fast_assets", "GUI Fast Assets");
        this.add("ava.client_config_gui.gui_fast_assets", "Whether simple gun model and texture should be used for GUI rendering. Improves performance.");
        this.add("ava.client_config_gui.title_bobbing", "Bobbing Animation");
        this.add("ava.client_config_gui.bobbing", "Whether AVA's bobbing effect should be applied. Improves performance.");
        this.add("ava.client_config_gui.title_run", "Run Animation");
        this.add("ava.client_config_gui.run", "Whether gun's run animation should be used. Improves performance.");
        this.add("ava.client_config_gui.title_jump", "Jump Animation");
        this.add("ava.client_config_gui.jump", "Whether gun's jump animation should be used. Improves performance.");
        this.add("ava.client_config_gui.title_fire", "Fire Animation");
        this.add("ava.client_config_gui.fire", "Whether gun's fire animation should be used. Improves performance.");
        this.add("ava.client_config_gui.title_reload", "Reload Animation");
        this.add("ava.client_config_gui.reload", "Whether gun's reload animation should be used. Improves performance.");
        this.add("ava.client_config_gui.title_draw", "Draw Animation");
        this.add("ava.client_config_gui.draw", "Whether gun's draw animation should be used. Improves performance.");
        this.add("ava.client_config_gui.title_crosshair", "Crosshair");
        // The text says the server's setting can override this one; that behaviour belongs to the
        // config handling, not to this entry.
        this.add("ava.client_config_gui.crosshair", "Whether crosshair should be rendered, will be override by server's setting");
        // The ranges 0 to 255 and 0 to 100 are written into the label text; no bound is checked by
        // this class.
        this.add("ava.client_config_gui.red", "Red Value: 0 ~ 255");
        this.add("ava.client_config_gui.green", "Green Value: 0 ~ 255");
        this.add("ava.client_config_gui.transparent", "Transparency Value: 0 ~ 100");
        this.add("ava.client_config_gui.title_projectile", "Projectile Indicator");
        this.add("ava.client_config_gui.projectile", "Whether projectile indicator is enabled.");
        this.add("ava.client_config_gui.title_bio", "Bio Indicator");
        this.add("ava.client_config_gui.bio", "Whether bio indicator is enabled.");
        this.add("ava.client_config_gui.title_kill_tip", "Kill Feed");
        this.add("ava.client_config_gui.kill_tip", "Whether kill feed/tip is enabled.");
        this.add("ava.client_config_gui.title_passive_radio", "Passive Radio");
        this.add("ava.client_config_gui.passive_radio", "Whether passive radio voice effect is enabled.");
        this.add("ava.client_config_gui.title_ally_status", "Ally Status");
        this.add("ava.client_config_gui.ally_status", "Whether nearby ally status (health and name) should be displayed.");
        this.add("ava.client_config_gui.title_bullet_hole", "Bullet Hole Effect");
        // The three Environment Effect options carry a prefix word before the dash, as do the
        // Entity Effect and Gun Model Effect entries after them, which groups them when read in
        // the screen.
        this.add("ava.client_config_gui.bullet_hole", "Environment Effect - Whether bullet holes on walls should be showed. Improves performance significantly.");
        this.add("ava.client_config_gui.title_blood", "Blood Effect");
        this.add("ava.client_config_gui.blood", "Environment Effect - Whether blood on walls should be showed. Improves performance significantly.");
        this.add("ava.client_config_gui.title_bullet_trail", "Bullet Trail Effect");
        this.add("ava.client_config_gui.bullet_trail", "Environment Effect - Whether bullet trails should be showed. Improves performance significantly.");
        this.add("ava.client_config_gui.title_kill_effect", "Kill Effect");
        this.add("ava.client_config_gui.kill_effect", "Entity Effect - Whether an icon should be rendered upon enemy kill.");
        this.add("ava.client_config_gui.title_hit_effect", "Hit Effect");
        this.add("ava.client_config_gui.hit_effect", "Entity Effect - Whether an icon should be rendered upon enemy hit.");
        this.add("ava.client_config_gui.title_lens_tint", "Lens Tint Effect");
        this.add("ava.client_config_gui.lens_tint", "Gun Model Effect - Whether tint on gun lens should be used. Disable if conflicts with shaders.");
        // Hotkey toggles, each a title_ and explanation pair, covering quick swap, presets, radio
        // and pinging.
        this.add("ava.client_config_gui.title_quick_swap_hotkey", "Quick Swap");
        this.add("ava.client_config_gui.quick_swap_hotkey", "Whether quick swap hotkeys are enabled.");
        this.add("ava.client_config_gui.title_preset_hotkey", "Preset");
        this.add("ava.client_config_gui.preset_hotkey", "Whether preset hotkeys are enabled.");
        this.add("ava.client_config_gui.title_radio_hotkey", "Radio");
        this.add("ava.client_config_gui.radio_hotkey", "Whether radio hotkeys are enabled.");
        this.add("ava.client_config_gui.title_ping_hotkey", "Ping");
        this.add("ava.client_config_gui.ping_hotkey", "Whether pinging hotkeys are enabled.");
        // Button texts for the config screen's save, discard, restore and loadout selection
        // actions.
        this.add("ava.client_config_gui.save", "Save the changes");
        this.add("ava.client_config_gui.discard", "Discard the changes");
        this.add("ava.client_config_gui.restore", "Restore the changes to default");
        this.add("ava.client_config_gui.select", "Select the loadout");

        // Entity names use the entity.ava.<id> shape that Minecraft uses for entity name keys.
        this.add("entity.ava.blue_melee_guard", "");
        this.add("entity.ava.shotgun_guard", "");
        this.add("entity.ava.rifle_guard", "");
        this.add("entity.ava.grenade_launcher_guard", "");
        this.add("entity.ava.pistol_guard", "");
        this.add("entity.ava.toxic_smoke_guard", "");
        this.add("entity.ava.grey_prisoner", "");
        this.add("entity.ava.yellow_prisoner", "");
        this.add("entity.ava.red_prisoner", "");
        this.add("entity.ava.shotgun_prisoner", "");

        // The two soldier entities carry the same eu and nrf prefixes as the armour sets above.
        this.add("entity.ava.eu_soldier", "EU Soldier");
        this.add("entity.ava.nrf_soldier", "NRF Soldier");

        // Robot entities share the _robot suffix and are told apart by their colour prefix.
        this.add("entity.ava.blue_robot", "XBG-003 Zonda");
        this.add("entity.ava.yellow_robot", "");
        this.add("entity.ava.dark_blue_robot", "XBG-006 Barbas");

        // Keybinding labels, including three preset slots numbered f1 to f3.
        this.add("ava.keybindings.reload", "");
        this.add("ava.keybindings.night_vision_device_switch", "");
        this.add("ava.keybindings.quick_swap", "");
        this.add("ava.keybindings.preset_f1", "");
        this.add("ava.keybindings.preset_f2", "");
        this.add("ava.keybindings.preset_f3", "");

        this.add("", "");
        // Separate keys cover a headshot and a headshot against a helmet.
        this.add("ava.headshot", "");
        this.add("ava.headshot_helmet", "");
        this.add("", "");
        this.add("", "Wait! Everyone stop!");
        this.add("", "Enemy spotted!");
        this.add("", "Behind us!");
        this.add("", "Request backup!");
        this.add("", "Cover me!");
        this.add("", "Area clear!");
        this.add("", "Everyone, fall back!");
        this.add("", "Follow me! I will lead!");
        this.add("", "Cancel");
        this.add("", "Roger that");
        this.add("", "Negative");
        this.add("", "On my way");
        this.add("", "Sorry");
        this.add("", "Nice!");
        this.add("", "Thanks!");
        this.add("", "Get out of my way!");
        this.add("", "I am ready");
        this.add("", "[REVEAL] Taunt Enemies");
        this.add("", "Cancel");
        // Category labels for radio and voice, added after the radio call phrases above them.
        this.add("ava.radio", "Radio");
        this.add("ava.voice", "Voice");

        // Attachment names keyed as ava.attachment.<id>. In every entry here, the text is the id
        // in title case with spaces, so long_range_barrel becomes "Long Range Barrel".
        this.add("ava.attachment.x2_hs_scope", "X2 Hs Scope");
        this.add("ava.attachment.x4_acog_scope", "X4 Acog Scope");
        this.add("ava.attachment.heavy_barrel", "Heavy Barrel");
        this.add("ava.attachment.burst_barrel", "Burst Barrel");
        this.add("ava.attachment.long_range_barrel", "Long Range Barrel");
        this.add("ava.attachment.sharp_shooter_barrel", "Sharp Shooter Barrel");
        this.add("ava.attachment.reinforced_barrel", "Reinforced Barrel");
        this.add("ava.attachment.spetsnaz_barrel", "Spetsnaz Barrel");
        this.add("ava.attachment.custom_trigger", "Custom Trigger");
        this.add("ava.attachment.advanced_trigger", "Advanced Trigger");
        this.add("ava.attachment.precision_trigger", "Precision Trigger");
        this.add("ava.attachment.stability_upgrade", "Stability Upgrade");
        this.add("ava.attachment.extended_magazine", "Extended Magazine");
        this.add("ava.attachment.mechanism_improvement", "Mechanism Improvement");
        this.add("ava.attachment.veteran_mechanism", "Veteran Mechanism");
        this.add("ava.attachment.ergonomic_grip", "Ergonomic Grip");
        this.add("ava.attachment.prototype_grip", "Prototype Grip");
        this.add("ava.attachment.silicon_grip", "Silicon Grip");
        this.add("ava.attachment.recoil_control_stock", "Recoil Control Stock");
        this.add("ava.attachment.shock_absorber", "Shock Absorber");

        // The action label for the craft button.
        this.add("ava.gui.craft", "Craft");

        // Adds one entry per GunStatTypes constant. The key comes from the constant's getKey, and
        // the text comes from getName applied to name(), the enum identifier as declared. Adding a
        // constant there adds an entry on the next generation run without any edit here.
        for (GunStatTypes value : GunStatTypes.values())
        {
            this.add(value.getKey(), this.getName(value.name()));
        }
        // Item tooltip lines under ava.item.tips; the magazine deprecation text refers to the
        // shared magazine keys added above.
        this.add("ava.item.tips.magazine_deprecation", "Old magazine types are now deprecated, all guns now uses common types of magazine! You can craft the new one's with existing magazine.");
        this.add("ava.item.tips.c4_unplantable", "You can only plant c4 near the bomb site!");
        this.add("ava.item.tips.ammo_kit", "Ammo provided by this item is likely applicable for all weapons");
        this.add("ava.item.tips.ammo_kit_2", "Can be repaired with gunpowder");
        // The escaped quotes put literal quotation marks around the word Infinity in the shown
        // text.
        this.add("ava.item.tips.ammo_kit_3", "\"Infinity\" enchantment will slowly repair this overtime");
        // The note that the parachute can't be deactivated under competitive mode is tooltip
        // wording; the rule itself is not applied here.
        this.add("ava.item.tips.parachute", "Right click to activate/deactivate (unable to deactivate under competitive mode)");
        // Generic tooltip pieces (more info, empty hand, ammo, ammo type) that other tips can
        // reuse.
        this.add("ava.item.tips.more_info", "Hold Shift for More Info");
        this.add("ava.item.tips.empty_hand", "Your main hand is empty!");
        this.add("ava.item.tips.ammo", "Ammo");
        this.add("ava.item.tips.ammo_type", "Ammo Type");

        // Shape labels under ava.block., kept apart from the block.ava. name keys.
        this.add("ava.block.thin", "Thin");
        this.add("ava.block.pillar", "Pillar");
        this.add("ava.block.pillar_wall", "Pillar Wall");
        this.add("ava.block.stairs", "Stairs");
        // The only repairable block added outside the glass entries.
        this.add("block.ava.repairable_flower_pot", "Repairable Flower Pot");
        // Category labels for the colouring and crafting stations, in the same "A.V.A ..." form as
        // ava.builders.
        this.add("ava.colouring", "A.V.A Colouring");
        this.add("ava.crafting", "A.V.A Crafting");
        // Last entry added, the ava.stats key; the method ends with nothing else after it.
        this.add("ava.stats", "");
    }
}
