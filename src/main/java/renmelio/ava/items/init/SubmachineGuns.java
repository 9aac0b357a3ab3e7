/*
 * Declares the sub-machine gun items into this class's ITEMS register and ITEM_SUBMACHINE_GUNS
 * list. Each master passes a supplier of an AVABulletFilledGun to GunStats.register. Each skin
 * passes its master's RegistryObject to GunStats.skin, so a skin must be declared below its master
 * or the forward reference will not compile. None is wrapped in semiAuto, and every master uses
 * recipe(3, 2, 2).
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

import static renmelio.ava.items.guns.AVAItemGun.Classification.SUB_MACHINEGUN;
import static renmelio.ava.items.init.GunStats.gun;
import static renmelio.ava.items.init.GunStats.recipe;
import static renmelio.ava.items.init.GunStats.skin;

/**
 * Sub-machine guns, each master before its skins.
 */
public class SubmachineGuns
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final List<Item> ITEM_SUBMACHINE_GUNS = new ArrayList<>();

    /**
     * The gun, and the magazine it reads from MiscItems, are touched only when the supplier runs,
     * not when this field is set.
     */
    public static final RegistryObject<Item> MP7A1 = GunStats.register(ITEMS, ITEM_SUBMACHINE_GUNS, "mp7a1", () -> new AVABulletFilledGun(gun("mp7a1", SUB_MACHINEGUN, 40, 4.5F, 15, 35, 55, 1.0F, 45, MiscItems.REGULAR_SUB_MACHINEGUN_MAGAZINE).scope(AVAItemGun.ScopeTypes.IRON_SIGHT), recipe(3, 2, 2)));
    public static final RegistryObject<Item> MP7A1_LIGHT = skin("mp7a1_light", ITEMS, ITEM_SUBMACHINE_GUNS, MP7A1);
    public static final RegistryObject<Item> MP7A1_SUMIRE = skin("mp7a1_sumire", ITEMS, ITEM_SUBMACHINE_GUNS, MP7A1);
    public static final RegistryObject<Item> MP7A1_VALKYRIE = skin("mp7a1_valkyrie", ITEMS, ITEM_SUBMACHINE_GUNS, MP7A1);
    /**
     * Takes SMALL_SUB_MACHINEGUN_MAGAZINE and is the only gun here with no .scope(...) call.
     */
    public static final RegistryObject<Item> CZ_EVO3 = GunStats.register(ITEMS, ITEM_SUBMACHINE_GUNS, "cz_evo3", () -> new AVABulletFilledGun(gun("cz_evo3", SUB_MACHINEGUN, 30, 4.5F, 14, 35, 55, 1.0F, 40, MiscItems.SMALL_SUB_MACHINEGUN_MAGAZINE), recipe(3, 2, 2)));
    public static final RegistryObject<Item> CZ_EVO3_COTTON_CANDY = skin("cz_evo3_cotton_candy", ITEMS, ITEM_SUBMACHINE_GUNS, CZ_EVO3);
    /**
     * Its magazine is its own MiscItems entry rather than one of the shared ones.
     */
    public static final RegistryObject<Item> SR_2M_VERESK = GunStats.register(ITEMS, ITEM_SUBMACHINE_GUNS, "sr_2m_veresk", () -> new AVABulletFilledGun(gun("sr_2m_veresk", SUB_MACHINEGUN, 30, 5.0F, 13, 40, 50, 0.9F, 45, MiscItems.SR_2M_VERESK_MAGAZINE).scope(AVAItemGun.ScopeTypes.IRON_SIGHT), recipe(3, 2, 2)));
    public static final RegistryObject<Item> SR_2M_VERESK_SUMIRE = skin("sr_2m_veresk_sumire", ITEMS, ITEM_SUBMACHINE_GUNS, SR_2M_VERESK);
}
