/*
 * Declares the mod's entity types on a deferred register for the ava namespace. Each supplier
 * gives a constructor, a mob category and a hit box as width then height, and builds the type with
 * the id it is registered under. Types exist only once the register has run on the mod event bus.
 * After that, registerAttributes gives the three bot types their attributes by resolving them with
 * get.
 */
package renmelio.ava.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.entities.livings.BlueMeleeGuardEntity;
import renmelio.ava.entities.livings.MeleeGuardEntity;
import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.entities.objects.item.GunItemEntity;
import renmelio.ava.entities.objects.kits.AmmoKitEntity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.entities.smart.SoldierEntity;
import renmelio.ava.entities.throwables.GrenadeEntity;
import renmelio.ava.entities.throwables.HandGrenadeEntity;
import renmelio.ava.entities.throwables.SmokeGrenadeEntity;
import renmelio.ava.entities.throwables.ToxicSmokeGrenadeEntity;

/**
 * The mod's entity types.
 */
public class AVAEntities
{
    /**
     * The suppliers below run only when the registry event fires, not when this class loads.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ava");

    /**
     * A flat box half a block wide and 0.2 high.
     */
    public static final RegistryObject<EntityType<C4Entity>> C4 = ENTITIES.register("c4", () -> EntityType.Builder.<C4Entity>m_20704_(C4Entity::new, MobCategory.MISC).m_20699_(0.5F, 0.2F).m_20712_("c4"));
    public static final RegistryObject<EntityType<GunItemEntity>> GUN_ITEM = ENTITIES.register("gun_item", () -> EntityType.Builder.<GunItemEntity>m_20704_(GunItemEntity::new, MobCategory.MISC).m_20699_(0.6F, 0.3F).m_20712_("gun_item"));
    /**
     * Declared as EntityType of Entity, so the builder is typed to Entity. That fits constructors
     * that take EntityType of Entity, as those of BouncingEntity do.
     */
    public static final RegistryObject<EntityType<Entity>> AMMO_KIT = ENTITIES.register("ammo_kit", () -> EntityType.Builder.<Entity>m_20704_(AmmoKitEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.35F).m_20712_("ammo_kit"));
    /**
     * The four grenade types share a quarter-block cube hit box and differ only by constructor and
     * id.
     */
    public static final RegistryObject<EntityType<Entity>> GRENADE = ENTITIES.register("grenade", () -> EntityType.Builder.<Entity>m_20704_(GrenadeEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("grenade"));
    public static final RegistryObject<EntityType<Entity>> IMPACT_GRENADE = ENTITIES.register("impact_grenade", () -> EntityType.Builder.<Entity>m_20704_(HandGrenadeEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("impact_grenade"));
    public static final RegistryObject<EntityType<Entity>> SMOKE_GRENADE = ENTITIES.register("smoke_grenade", () -> EntityType.Builder.<Entity>m_20704_(SmokeGrenadeEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("smoke_grenade"));
    public static final RegistryObject<EntityType<Entity>> TOXIC_SMOKE_GRENADE = ENTITIES.register("toxic_smoke_grenade", () -> EntityType.Builder.<Entity>m_20704_(ToxicSmokeGrenadeEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("toxic_smoke_grenade"));
    /**
     * The two soldier types use one constructor and differ by id. Each entity receives the type it
     * was made from, and both share the player's 0.6 by 1.95 box.
     */
    public static final RegistryObject<EntityType<SoldierEntity>> EU_SOLDIER = ENTITIES.register("eu_soldier", () -> EntityType.Builder.<SoldierEntity>m_20704_(SoldierEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("eu_soldier"));
    public static final RegistryObject<EntityType<SoldierEntity>> NRF_SOLDIER = ENTITIES.register("nrf_soldier", () -> EntityType.Builder.<SoldierEntity>m_20704_(SoldierEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("nrf_soldier"));
    /**
     * Uses the monster category, like the soldiers, but has its own entity class.
     */
    public static final RegistryObject<EntityType<BlueMeleeGuardEntity>> BLUE_MELEE_GUARD = ENTITIES.register("blue_melee_guard", () -> EntityType.Builder.<BlueMeleeGuardEntity>m_20704_(BlueMeleeGuardEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("blue_melee_guard"));

    /**
     * The bots' attributes, on the mod bus.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event)
    {
        // Each call builds a fresh builder and m_22265_ turns it into the final set. Both soldier
        // types take theirs from SidedSmartAIEntity, and the guard takes its set from
        // MeleeGuardEntity. get is safe here because attribute creation follows registration.
        event.put(EU_SOLDIER.get(), SidedSmartAIEntity.registerAttributes().m_22265_());
        event.put(NRF_SOLDIER.get(), SidedSmartAIEntity.registerAttributes().m_22265_());
        event.put(BLUE_MELEE_GUARD.get(), MeleeGuardEntity.registerAttributes().m_22265_());
    }
}
