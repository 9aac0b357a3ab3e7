/*
 * Declares the rifle and shotgun items, each master followed by its skins, into one item
 * DeferredRegister under "ava" and the ITEM_RIFLES list. Masters go through the private register
 * helper, which forwards to GunStats.register with this class's register and list. Skins call
 * GunStats.skin with the same pair and the master's RegistryObject. Declaration order matters: a
 * skin names its master's field, and Java forbids naming a static field in an initializer before
 * it is declared. Unlike the pistols and snipers, no definition here is wrapped in semiAuto.
 */
package renmelio.ava.items.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.items.guns.AVABulletFilledGun;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.guns.AVAShotgun;
import renmelio.ava.items.miscs.Recipe;

import static renmelio.ava.items.guns.AVAItemGun.Classification.RIFLE;
import static renmelio.ava.items.guns.AVAItemGun.Classification.SHOTGUN;
import static renmelio.ava.items.init.GunStats.gun;
import static renmelio.ava.items.init.GunStats.recipe;
import static renmelio.ava.items.init.GunStats.skin;

/**
 * Assault rifles and the shotgun, each master before its skins.
 */
public class Rifles
{
    /**
     * This register is separate from those of the other weapon classes, though all of them use the
     * "ava" namespace.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final List<Item> ITEM_RIFLES = new ArrayList<>();

    /**
     * The gun is built inside a supplier, so nothing here constructs it while the class
     * initializes. Every master in this file uses recipe(4, 2, 2) except the shotgun.
     */
    public static final RegistryObject<Item> M4A1 = register("m4a1", () -> new AVABulletFilledGun(gun("m4a1", RIFLE, 30, 6.5F, 11, 50, 45, 0.6F, 70, MiscItems.M4A1_MAGAZINE).scope(AVAItemGun.ScopeTypes.IRON_SIGHT), recipe(4, 2, 2)));
    public static final RegistryObject<Item> M4A1_DREAMCATCHER = skin("m4a1_dreamcatcher", ITEMS, ITEM_RIFLES, M4A1);
    public static final RegistryObject<Item> M4A1_SUMIRE = skin("m4a1_sumire", ITEMS, ITEM_RIFLES, M4A1);
    public static final RegistryObject<Item> M4A1_XPLORER = skin("m4a1_xplorer", ITEMS, ITEM_RIFLES, M4A1);
    public static final RegistryObject<Item> M4A1_COTTON_CANDY = skin("m4a1_cotton_candy", ITEMS, ITEM_RIFLES, M4A1);
    /**
     * The only rifle without a .scope(...) call.
     */
    public static final RegistryObject<Item> AK12 = register("ak12", () -> new AVABulletFilledGun(gun("ak12", RIFLE, 30, 7.5F, 10, 50, 50, 0.8F, 60, MiscItems.REGULAR_RIFLE_MAGAZINE), recipe(4, 2, 2)));
    public static final RegistryObject<Item> AK12_UNIT_01 = skin("ak12_unit_01", ITEMS, ITEM_RIFLES, AK12);
    public static final RegistryObject<Item> X95R = register("x95r", () -> new AVABulletFilledGun(gun("x95r", RIFLE, 30, 6.0F, 12, 45, 45, 0.6F, 70, MiscItems.X95R_MAGAZINE).scope(AVAItemGun.ScopeTypes.IRON_SIGHT), recipe(4, 2, 2)));
    public static final RegistryObject<Item> X95R_AUBE = skin("x95r_aube", ITEMS, ITEM_RIFLES, X95R);
    public static final RegistryObject<Item> X95R_CHRISTMAS = skin("x95r_christmas", ITEMS, ITEM_RIFLES, X95R);
    public static final RegistryObject<Item> XM8 = register("xm8", () -> new AVABulletFilledGun(gun("xm8", RIFLE, 30, 6.5F, 11, 50, 45, 0.6F, 70, MiscItems.XM8_MAGAZINE).scope(AVAItemGun.ScopeTypes.IRON_SIGHT), recipe(4, 2, 2)));
    public static final RegistryObject<Item> XM8_FROST = skin("xm8_frost", ITEMS, ITEM_RIFLES, XM8);
    public static final RegistryObject<Item> XM8_SNOWFALL = skin("xm8_snowfall", ITEMS, ITEM_RIFLES, XM8);
    public static final RegistryObject<Item> K1A1 = register("k1a1", () -> new AVABulletFilledGun(gun("k1a1", RIFLE, 30, 6.0F, 12, 45, 45, 0.7F, 65, MiscItems.REGULAR_RIFLE_MAGAZINE).scope(AVAItemGun.ScopeTypes.IRON_SIGHT), recipe(4, 2, 2)));
    public static final RegistryObject<Item> K1A1_RED_SECTOR = skin("k1a1_red_sector", ITEMS, ITEM_RIFLES, K1A1);
    public static final RegistryObject<Item> K1A1_SKILLED = skin("k1a1_skilled", ITEMS, ITEM_RIFLES, K1A1);
    /**
     * Built as an AVAShotgun with the SHOTGUN classification and MiscItems.SHOTGUN_AMMO. Its fifth
     * gun() argument is a float where the rifles pass ints. Its skin below still goes into
     * ITEM_RIFLES.
     */
    public static final RegistryObject<Item> REMINGTON870 = register("remington870", () -> new AVAShotgun(gun("remington870", SHOTGUN, 6, 18.0F, 1.2F, 12, 25, 2.5F, 30, MiscItems.SHOTGUN_AMMO).scope(AVAItemGun.ScopeTypes.IRON_SIGHT), recipe(4, 1, 3)));
    public static final RegistryObject<Item> REMINGTON870_DREAMCATCHER = skin("remington870_dreamcatcher", ITEMS, ITEM_RIFLES, REMINGTON870);

    /**
     * Saves repeating ITEMS and ITEM_RIFLES on every master line; skins call GunStats.skin
     * directly.
     */
    private static RegistryObject<Item> register(String name, java.util.function.Supplier<Item> gun)
    {
        return GunStats.register(ITEMS, ITEM_RIFLES, name, gun);
    }
}
