/*
 * Declares the sniper items in the same pattern as the other weapon classes. Each master passes
 * this class's ITEMS and ITEM_SNIPERS, with a supplier of an AVABulletFilledGun, to
 * GunStats.register. Each skin passes the master's RegistryObject to GunStats.skin. Every master
 * here is wrapped in semiAuto, given ScopeTypes.SCOPE rather than an iron sight, and uses
 * recipe(5, 2, 2).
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

import static renmelio.ava.items.guns.AVAItemGun.Classification.SNIPER;
import static renmelio.ava.items.init.GunStats.gun;
import static renmelio.ava.items.init.GunStats.recipe;
import static renmelio.ava.items.init.GunStats.semiAuto;
import static renmelio.ava.items.init.GunStats.skin;

/**
 * Scoped sniper rifles, each master before its skins.
 */
public class Snipers
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final List<Item> ITEM_SNIPERS = new ArrayList<>();

    public static final RegistryObject<Item> FR_F2 = GunStats.register(ITEMS, ITEM_SNIPERS, "fr_f2", () -> new AVABulletFilledGun(semiAuto(gun("fr_f2", SNIPER, 10, 20.0F, 0.8F, 150, 30, 4.0F, 60, MiscItems.REGULAR_SNIPER_MAGAZINE).scope(AVAItemGun.ScopeTypes.SCOPE)), recipe(5, 2, 2)));
    /**
     * Names FR_F2, so it has to stay below it, because Java forbids an initializer from naming a
     * static field declared later.
     */
    public static final RegistryObject<Item> FR_F2_CHRISTMAS = skin("fr_f2_christmas", ITEMS, ITEM_SNIPERS, FR_F2);
    public static final RegistryObject<Item> FR_F2_SUMIRE = skin("fr_f2_sumire", ITEMS, ITEM_SNIPERS, FR_F2);
    /**
     * Same recipe as FR_F2 but a different magazine, MiscItems.SR_25_MAGAZINE.
     */
    public static final RegistryObject<Item> SR_25 = GunStats.register(ITEMS, ITEM_SNIPERS, "sr_25", () -> new AVABulletFilledGun(semiAuto(gun("sr_25", SNIPER, 20, 12.0F, 3, 120, 40, 2.0F, 50, MiscItems.SR_25_MAGAZINE).scope(AVAItemGun.ScopeTypes.SCOPE)), recipe(5, 2, 2)));
    public static final RegistryObject<Item> SR_25_KNUT = skin("sr_25_knut", ITEMS, ITEM_SNIPERS, SR_25);
}
