/*
 * Registers the mod's equipment other than guns and knives under the "ava" namespace: fixed items,
 * ammunition, grenades and armour. The last three go through small factory methods that share
 * recipes and settings. Grenade items are collected in ITEM_PROJECTILES when their suppliers run,
 * while armour handles are collected in ARMOURS at class load. On the client, armourModels() walks
 * those handles after registration and attaches one shared model to every CharacterArmour.
 */
package renmelio.ava.items.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.throwables.GrenadeEntity;
import renmelio.ava.entities.throwables.SmokeGrenadeEntity;
import renmelio.ava.entities.throwables.ToxicSmokeGrenadeEntity;
import renmelio.ava.fluids.AVAFluids;
import renmelio.ava.items.armours.AVAArmours;
import renmelio.ava.items.armours.CharacterArmour;
import renmelio.ava.items.armours.models.AVAArmourModel;
import renmelio.ava.items.miscs.AmmoKit;
import renmelio.ava.items.miscs.BinocularItem;
import renmelio.ava.items.miscs.C4Item;
import renmelio.ava.items.miscs.IHasRecipe;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.items.throwables.ThrowableItem;
import renmelio.ava.misc.AVAModelLayers;

/**
 * Equipment other than guns and knives: the C4, binocular, ammunition, grenades, armour and the
 * void water bucket.
 */
public class MiscItems
{
    /**
     * This must be declared before every registration below, since static fields initialise top to
     * bottom and an earlier call would find it null.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    /**
     * The list is filled lazily: throwable() adds each grenade only when its supplier runs, so it
     * is empty before registration.
     */
    public static final List<Item> ITEM_PROJECTILES = new ArrayList<>();
    /**
     * This holds handles rather than items, added by armour() at class load. It must come before
     * the armour constants for the same initialisation-order reason as ITEMS.
     */
    private static final List<RegistryObject<Item>> ARMOURS = new ArrayList<>();

    public static final RegistryObject<Item> C4 = ITEMS.register("c4", () -> new C4Item(new Item.Properties()));
    public static final RegistryObject<Item> BINOCULAR = ITEMS.register("binocular", () -> new BinocularItem(new Item.Properties()));
    /**
     * Refillable: 300 rounds for any gun.
     */
    public static final RegistryObject<Item> AMMO_KIT = ITEMS.register("ammo_kit", () -> new AmmoKit(new Item.Properties().m_41503_(300), true));
    public static final RegistryObject<Item> TEST_ITEM = ITEMS.register("test_item", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TEST_ITEM_2 = ITEMS.register("test_item_2", () -> new Item(new Item.Properties().m_41487_(1)));
    /**
     * AVAFluids.VOID_WATER is read inside the supplier, so it is only looked up when Forge builds
     * the item, not when this class loads.
     */
    public static final RegistryObject<Item> VOID_WATER_BUCKET = ITEMS.register("void_water_bucket", () -> new BucketItem(AVAFluids.VOID_WATER, new Item.Properties().m_41487_(1)));

    /**
     * Every ammo entry is an Ammo item with the same recipe, whether magazine, shell, rocket or
     * grenade round; only the registry name differs.
     */
    public static final RegistryObject<Item> P226_MAGAZINE = ammo("p226_magazine");
    public static final RegistryObject<Item> REGULAR_PISTOL_MAGAZINE = ammo("regular_pistol_magazine");
    public static final RegistryObject<Item> M4A1_MAGAZINE = ammo("m4a1_magazine");
    public static final RegistryObject<Item> REGULAR_RIFLE_MAGAZINE = ammo("regular_rifle_magazine");
    public static final RegistryObject<Item> X95R_MAGAZINE = ammo("x95r_magazine");
    public static final RegistryObject<Item> XM8_MAGAZINE = ammo("xm8_magazine");
    public static final RegistryObject<Item> SHOTGUN_AMMO = ammo("shotgun_ammo");
    public static final RegistryObject<Item> REGULAR_SUB_MACHINEGUN_MAGAZINE = ammo("regular_sub_machinegun_magazine");
    public static final RegistryObject<Item> SMALL_SUB_MACHINEGUN_MAGAZINE = ammo("small_sub_machinegun_magazine");
    public static final RegistryObject<Item> SR_2M_VERESK_MAGAZINE = ammo("sr_2m_veresk_magazine");
    public static final RegistryObject<Item> REGULAR_SNIPER_MAGAZINE = ammo("regular_sniper_magazine");
    public static final RegistryObject<Item> SR_25_MAGAZINE = ammo("sr_25_magazine");
    public static final RegistryObject<Item> M202_ROCKET = ammo("m202_rocket");
    public static final RegistryObject<Item> GM94_GRENADE = ammo("gm94_grenade");

    /**
     * Frag grenade: explodes 5 blocks wide. Smoke grenades: grey and purple hide, the lime one
     * poisons.
     */
    public static final RegistryObject<Item> M67 = throwable("m67", (world, thrower, item) -> new GrenadeEntity(thrower, world, item), 5.0D);
    /**
     * The two smoke grenades differ only in the three ints and the name string. The toxic one
     * takes a shorter argument list and its own entity type. All three pass a radius of 0.0D,
     * against 5.0D for the M67.
     */
    public static final RegistryObject<Item> M18_GREY = throwable("m18_grey", (world, thrower, item) -> new SmokeGrenadeEntity(AVAEntities.SMOKE_GRENADE.get(), thrower, world, 0.7D, 400, new int[] {180, 180, 180}, 150, 1.0F, "grey"), 0.0D);
    public static final RegistryObject<Item> M18_PURPLE = throwable("m18_purple", (world, thrower, item) -> new SmokeGrenadeEntity(AVAEntities.SMOKE_GRENADE.get(), thrower, world, 0.7D, 400, new int[] {150, 60, 200}, 150, 1.0F, "purple"), 0.0D);
    public static final RegistryObject<Item> M18_TOXIC = throwable("m18_toxic", (world, thrower, item) -> new ToxicSmokeGrenadeEntity(AVAEntities.TOXIC_SMOKE_GRENADE.get(), thrower, world, 0.7D, 400, new int[] {120, 220, 60}, "lime"), 0.0D);

    public static final RegistryObject<Item> EU_STANDARD_BOOTS = armour("eu_standard_boots", AVAArmours.AVAArmourMaterial.STANDARD_EU, EquipmentSlot.FEET);
    public static final RegistryObject<Item> EU_STANDARD_TROUSERS = armour("eu_standard_trousers", AVAArmours.AVAArmourMaterial.STANDARD_EU, EquipmentSlot.LEGS);
    public static final RegistryObject<Item> EU_STANDARD_KEVLAR = armour("eu_standard_kevlar", AVAArmours.AVAArmourMaterial.STANDARD_EU, EquipmentSlot.CHEST);
    public static final RegistryObject<Item> EU_STANDARD_HELMET = armour("eu_standard_helmet", AVAArmours.AVAArmourMaterial.STANDARD_EU, EquipmentSlot.HEAD);
    public static final RegistryObject<Item> NRF_STANDARD_BOOTS = armour("nrf_standard_boots", AVAArmours.AVAArmourMaterial.STANDARD_NRF, EquipmentSlot.FEET);
    public static final RegistryObject<Item> NRF_STANDARD_TROUSERS = armour("nrf_standard_trousers", AVAArmours.AVAArmourMaterial.STANDARD_NRF, EquipmentSlot.LEGS);
    public static final RegistryObject<Item> NRF_STANDARD_KEVLAR = armour("nrf_standard_kevlar", AVAArmours.AVAArmourMaterial.STANDARD_NRF, EquipmentSlot.CHEST);
    public static final RegistryObject<Item> NRF_STANDARD_HELMET = armour("nrf_standard_helmet", AVAArmours.AVAArmourMaterial.STANDARD_NRF, EquipmentSlot.HEAD);

    private static RegistryObject<Item> ammo(String name)
    {
        return ITEMS.register(name, () -> new Ammo(new Item.Properties().m_41487_(16)));
    }

    /**
     * Rounds for a gun, crafted for the gun held: one hardened iron and one packed gunpowder.
     */
    private static class Ammo extends Item implements IHasRecipe
    {
        /**
         * The recipe is built once per Ammo instance and returned as is by getRecipe(), so every
         * caller gets the same Recipe object for that item.
         */
        private final Recipe recipe = new Recipe().addItem(Materials.WORK_HARDENED_IRON, 1).addItem(Materials.PACKED_GUNPOWDER, 1);

        private Ammo(Item.Properties properties)
        {
            super(properties);
        }

        @Override
        public Recipe getRecipe()
        {
            return recipe;
        }
    }

    /**
     * Wraps the factory in a ThrowableItem with the given radius and a fixed trailing 0.0D. The
     * item is recorded in ITEM_PROJECTILES only when Forge invokes the supplier.
     */
    private static RegistryObject<Item> throwable(String name, ThrowableItem.ThrowableFactory factory, double explosiveRadius)
    {
        return ITEMS.register(name, () -> {
            Item item = new ThrowableItem(new Item.Properties(), factory, explosiveRadius, 0.0D);
            ITEM_PROJECTILES.add(item);
            return item;
        });
    }

    /**
     * Armour is made of fibre and ceramic, the kevlar taking the most.
     */
    private static RegistryObject<Item> armour(String name, AVAArmours.AVAArmourMaterial material, EquipmentSlot slot)
    {
        // Chest takes 8 fibre, legs 6, and feet and head fall through to 4. Every slot also takes
        // 2 ceramic, so a full set costs 22 fibre and 8 ceramic.
        int fibre = slot == EquipmentSlot.CHEST ? 8 : slot == EquipmentSlot.LEGS ? 6 : 4;
        // fibre is computed outside the supplier and captured by it, so the count is fixed at
        // class load.
        RegistryObject<Item> armour = ITEMS.register(name, () -> new CharacterArmour(material, slot, new Item.Properties(), new Recipe().addItem(Materials.FIBRE, fibre).addItem(Materials.CERAMIC, 2)));
        // The handle is recorded at once, before the item exists, which is how armourModels()
        // finds every piece later.
        ARMOURS.add(armour);
        return armour;
    }

    /**
     * Gives every armour piece its model, all sharing one baked from the standard armour layer.
     */
    @OnlyIn(Dist.CLIENT)
    public static void armourModels()
    {
        // The root part is looked up in the client's entity model set by the standard armour layer
        // key, so this runs only on the client once layers exist.
        ModelPart root = Minecraft.m_91087_().m_167973_().m_171103_(AVAModelLayers.STANDARD_ARMOUR);
        // The empty braces make an anonymous subclass. This single instance is handed to every
        // piece, so all pieces share its state.
        AVAArmourModel<?> model = new AVAArmourModel<>(root) {};
        // Calling get() on each handle needs item registration to have finished. An entry that is
        // not a CharacterArmour is skipped by the pattern match and gets no model.
        for (RegistryObject<Item> armour : ARMOURS)
            if (armour.get() instanceof CharacterArmour character)
                character.setModel(model);
    }
}
