/*
 * Queues every sound event on one deferred register. Each constant calls register, which stores a
 * supplier that builds the sound from its ava id; the footstep and broadcast helpers also add the
 * handle to their list. Static fields initialise top to bottom, so each list is declared before
 * the helper that fills it, and the static block makes RadioMessage queue its voices as well. The
 * sounds exist only once the register is attached to the mod event bus and registration runs;
 * calling get on a handle before then fails.
 */
package renmelio.ava.misc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's sounds; each is registered under its lower-case constant name.
 */
public class AVASounds
{
    /**
     * The "ava" namespace matches the resource locations built in register, so each entry's
     * registry name equals the id its sound is created with.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "ava");

    /**
     * Each constant is a handle, not a sound; get returns the sound only after registration, so
     * these must not be read during class initialisation.
     */
    public static final RegistryObject<SoundEvent> AIM = register("aim");
    public static final RegistryObject<SoundEvent> ROCKET_EXPLODE = register("rocket_explode");
    public static final RegistryObject<SoundEvent> ROCKET_TRAVEL = register("rocket_travel");
    public static final RegistryObject<SoundEvent> GRENADE_PULL = register("grenade_pull");
    public static final RegistryObject<SoundEvent> GRENADE_HIT = register("grenade_hit");
    public static final RegistryObject<SoundEvent> GENERIC_GRENADE_EXPLODE = register("generic_grenade_explode");
    public static final RegistryObject<SoundEvent> FLASH_GRENADE_EXPLODE = register("flash_grenade_explode");
    public static final RegistryObject<SoundEvent> SMOKE_GRENADE_ACTIVE = register("smoke_grenade_active");
    public static final RegistryObject<SoundEvent> PARACHUTE_OPEN = register("parachute_open");
    public static final RegistryObject<SoundEvent> HEADSHOT = register("headshot");
    public static final RegistryObject<SoundEvent> HEADSHOT_HELMET = register("headshot_helmet");
    public static final RegistryObject<SoundEvent> COLLECTS_PICKABLE = register("collects_pickable");
    public static final RegistryObject<SoundEvent> PICKUP_ITEM = register("pickup_item");
    public static final RegistryObject<SoundEvent> BULLET_FLY = register("bullet_fly");
    public static final RegistryObject<SoundEvent> NIGHT_VISION_ACTIVATE = register("night_vision_activate");
    public static final RegistryObject<SoundEvent> BIO_INDICATOR_BEEP = register("bio_indicator_beep");
    public static final RegistryObject<SoundEvent> SELECT_PRESET = register("select_preset");
    public static final RegistryObject<SoundEvent> CHAT_MESSAGE = register("chat_message");
    public static final RegistryObject<SoundEvent> UAV_CAPTURED = register("uav_captured");
    public static final RegistryObject<SoundEvent> UAV_CAPTURES = register("uav_captures");
    public static final RegistryObject<SoundEvent> C4_SETS = register("c4_sets");
    public static final RegistryObject<SoundEvent> C4_BEEPS = register("c4_beeps");
    public static final RegistryObject<SoundEvent> C4_EXPLODES = register("c4_explodes");
    public static final RegistryObject<SoundEvent> AMMO_KIT_SUPPLIER_CONSUME = register("ammo_kit_supplier_consume");
    public static final RegistryObject<SoundEvent> BLOCK_BOOSTS_PLAYER = register("block_boosts_player");
    public static final RegistryObject<SoundEvent> EXPLOSIVE_BARREL_EXPLODE = register("explosive_barrel_explode");

    /**
     * Bot sounds. Only the listed colour and kind combinations exist, so code picking a robot
     * sound cannot assume every colour has every kind.
     */
    public static final RegistryObject<SoundEvent> COMMON_ROBOT_ATTACK = register("common_robot_attack");
    public static final RegistryObject<SoundEvent> COMMON_ROBOT_DEATH = register("common_robot_death");
    public static final RegistryObject<SoundEvent> COMMON_ROBOT_ONHIT = register("common_robot_onhit");
    public static final RegistryObject<SoundEvent> BLUE_ROBOT_AMBIENT = register("blue_robot_ambient");
    public static final RegistryObject<SoundEvent> DARK_BLUE_ROBOT_AMBIENT = register("dark_blue_robot_ambient");
    public static final RegistryObject<SoundEvent> DARK_BLUE_ROBOT_ONHIT = register("dark_blue_robot_onhit");
    public static final RegistryObject<SoundEvent> DARK_BLUE_ROBOT_STEP = register("dark_blue_robot_step");
    public static final RegistryObject<SoundEvent> YELLOW_ROBOT_AMBIENT = register("yellow_robot_ambient");

    /**
     * Impact sounds by surface material. Bullets and melee each have their own set, and glass and
     * plastic have one shared set under the common prefix.
     */
    public static final RegistryObject<SoundEvent> BULLET_BLOCK_DIRT = register("bullet_block_dirt");
    public static final RegistryObject<SoundEvent> BULLET_BLOCK_METAL_CRUNCHY = register("bullet_block_metal_crunchy");
    public static final RegistryObject<SoundEvent> BULLET_BLOCK_METAL_EMPTY = register("bullet_block_metal_empty");
    public static final RegistryObject<SoundEvent> BULLET_BLOCK_METAL_THIN = register("bullet_block_metal_thin");
    public static final RegistryObject<SoundEvent> BULLET_BLOCK_ORGANIC = register("bullet_block_organic");
    public static final RegistryObject<SoundEvent> BULLET_BLOCK_ROCK = register("bullet_block_rock");
    public static final RegistryObject<SoundEvent> BULLET_BLOCK_WATER = register("bullet_block_water");
    public static final RegistryObject<SoundEvent> BULLET_BLOCK_WOOD = register("bullet_block_wood");
    public static final RegistryObject<SoundEvent> COMMON_BLOCK_GLASS = register("common_block_glass");
    public static final RegistryObject<SoundEvent> COMMON_BLOCK_PLASTIC = register("common_block_plastic");
    public static final RegistryObject<SoundEvent> MELEE_BLOCK_METAL_CRUNCHY = register("melee_block_metal_crunchy");
    public static final RegistryObject<SoundEvent> MELEE_BLOCK_METAL_THIN = register("melee_block_metal_thin");
    public static final RegistryObject<SoundEvent> MELEE_BLOCK_ORGANIC = register("melee_block_organic");
    public static final RegistryObject<SoundEvent> MELEE_BLOCK_ROCK = register("melee_block_rock");
    public static final RegistryObject<SoundEvent> MELEE_BLOCK_WOOD = register("melee_block_wood");

    /**
     * Voice lines come in an EU and an NRF version. AVAWeaponUtil.eitherSound picks NRF for a
     * player on the NRF side and EU for everyone else, including players with no side.
     */
    public static final RegistryObject<SoundEvent> GRENADE_EU = register("grenade_eu");
    public static final RegistryObject<SoundEvent> GRENADE_NRF = register("grenade_nrf");
    public static final RegistryObject<SoundEvent> RELOAD_EU = register("reload_eu");
    public static final RegistryObject<SoundEvent> RELOAD_NRF = register("reload_nrf");
    public static final RegistryObject<SoundEvent> ENEMY_GRENADE_EU = register("enemy_grenade_eu");
    public static final RegistryObject<SoundEvent> ENEMY_GRENADE_NRF = register("enemy_grenade_nrf");
    public static final RegistryObject<SoundEvent> ALLY_DOWN_EU = register("ally_down_eu");
    public static final RegistryObject<SoundEvent> ALLY_DOWN_NRF = register("ally_down_nrf");
    public static final RegistryObject<SoundEvent> ENEMY_DOWN_EU = register("enemy_down_eu");
    public static final RegistryObject<SoundEvent> ENEMY_DOWN_NRF = register("enemy_down_nrf");
    public static final RegistryObject<SoundEvent> ON_HIT_EU = register("on_hit_eu");
    public static final RegistryObject<SoundEvent> ON_HIT_NRF = register("on_hit_nrf");

    /**
     * Steps on stone, metal, sand, snow, wood and anything else.
     */
    public static final List<RegistryObject<SoundEvent>> FOOTSTEP_SOUNDS = new ArrayList<>();
    /**
     * FOOTSTEP_SOUNDS must stay declared above these lines, or footstep would add to a null list
     * during static initialisation. The list order follows these declarations: stone, metal, sand,
     * snow, wood, grass.
     */
    public static final RegistryObject<SoundEvent> FOOTSTEP_STONE = footstep("stone");
    public static final RegistryObject<SoundEvent> FOOTSTEP_METAL = footstep("metal");
    public static final RegistryObject<SoundEvent> FOOTSTEP_SAND = footstep("sand");
    public static final RegistryObject<SoundEvent> FOOTSTEP_SNOW = footstep("snow");
    public static final RegistryObject<SoundEvent> FOOTSTEP_WOOD = footstep("wood");
    public static final RegistryObject<SoundEvent> FOOTSTEP_GRASS = footstep("grass");

    /**
     * Announced to everyone when the C4 is planted, defused or explodes.
     */
    public static final List<RegistryObject<SoundEvent>> BROADCAST_SOUNDS = new ArrayList<>();
    /**
     * The same ordering rule holds for BROADCAST_SOUNDS. C4State keeps these handles as suppliers
     * and calls get only when a state is announced, after registration.
     */
    public static final RegistryObject<SoundEvent> BROADCAST_C4_PLANTED = broadcast("c4_planted");
    public static final RegistryObject<SoundEvent> BROADCAST_C4_DEFUSED = broadcast("c4_defused");
    public static final RegistryObject<SoundEvent> BROADCAST_C4_EXPLODED = broadcast("c4_exploded");

    /**
     * Calling values() initialises RadioMessage, whose 18 constructors queue 36 sounds, one EU and
     * one NRF voice per line. It runs after SOUNDS is set, because that field is declared earlier
     * in the class.
     */
    static
    {
        // The radio lines register their voices as they are made, so they are made with the
        // other sounds, before the registry is filled.
        AVAWeaponUtil.RadioMessage.values();
    }

    /**
     * Public so that RadioMessage can queue its own voices. The supplier runs later, when the
     * register fills the registry, so the sound event is built then and not at this call.
     */
    public static RegistryObject<SoundEvent> register(String name)
    {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("ava", name)));
    }

    private static RegistryObject<SoundEvent> footstep(String name)
    {
        // The registered name carries the footstep_ prefix, so footstep("stone") gives
        // ava:footstep_stone; only the handle goes into the list.
        RegistryObject<SoundEvent> sound = register("footstep_" + name);
        FOOTSTEP_SOUNDS.add(sound);
        return sound;
    }

    private static RegistryObject<SoundEvent> broadcast(String name)
    {
        // Same pattern with a broadcast_ prefix: broadcast("c4_planted") registers
        // ava:broadcast_c4_planted.
        RegistryObject<SoundEvent> sound = register("broadcast_" + name);
        BROADCAST_SOUNDS.add(sound);
        return sound;
    }
}
