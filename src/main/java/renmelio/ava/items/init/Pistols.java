/*
 * Declares the pistol items. Each gun line hands ITEMS, ITEM_PISTOLS, a name and a supplier of an
 * AVABulletFilledGun to GunStats.register. Each skin line hands the same register and list, plus
 * its master's RegistryObject, to GunStats.skin. A skin must come after its master, because Java
 * rejects a static initializer that names a field declared later. Both gun definitions are wrapped
 * in semiAuto, given iron sights and use recipe(2, 1, 1).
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

import static renmelio.ava.items.guns.AVAItemGun.Classification.PISTOL;
import static renmelio.ava.items.init.GunStats.gun;
import static renmelio.ava.items.init.GunStats.recipe;
import static renmelio.ava.items.init.GunStats.semiAuto;
import static renmelio.ava.items.init.GunStats.skin;

/**
 * Semi-automatic pistols, each master before its skins.
 */
public class Pistols
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final List<Item> ITEM_PISTOLS = new ArrayList<>();

    public static final RegistryObject<Item> P226 = GunStats.register(ITEMS, ITEM_PISTOLS, "p226", () -> new AVABulletFilledGun(semiAuto(gun("p226", PISTOL, 12, 6.0F, 5, 35, 60, 0.8F, 30, MiscItems.P226_MAGAZINE).scope(AVAItemGun.ScopeTypes.IRON_SIGHT)), recipe(2, 1, 1)));
    /**
     * Has no gun() call of its own; its only link to a gun definition is the P226 object.
     */
    public static final RegistryObject<Item> SW1911_COLT = skin("sw1911_colt", ITEMS, ITEM_PISTOLS, P226);
    public static final RegistryObject<Item> BERETTA_92FS = GunStats.register(ITEMS, ITEM_PISTOLS, "beretta_92fs", () -> new AVABulletFilledGun(semiAuto(gun("beretta_92fs", PISTOL, 15, 5.5F, 5, 35, 60, 0.8F, 30, MiscItems.REGULAR_PISTOL_MAGAZINE).scope(AVAItemGun.ScopeTypes.IRON_SIGHT)), recipe(2, 1, 1)));
    public static final RegistryObject<Item> BERETTA_92FS_BARBATOS = skin("beretta_92fs_barbatos", ITEMS, ITEM_PISTOLS, BERETTA_92FS);
    public static final RegistryObject<Item> BERETTA_92FS_SPORTS = skin("beretta_92fs_sports", ITEMS, ITEM_PISTOLS, BERETTA_92FS);
}
