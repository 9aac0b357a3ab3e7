/*
 * Registers the field knife under the "ava" namespace and adds the built item to
 * ITEM_MELEE_WEAPONS when Forge runs its supplier.
 */
package renmelio.ava.items.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.items.miscs.MeleeWeapon;

/**
 * Knives: a 10-tick stab and a 20-tick slash, as their swing animations run.
 */
public class MeleeWeapons
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    /**
     * This list stays empty until item registration runs the supplier below, so reading it earlier
     * finds no knife.
     */
    public static final List<Item> ITEM_MELEE_WEAPONS = new ArrayList<>();

    public static final RegistryObject<Item> FIELD_KNIFE = ITEMS.register("field_knife", () -> {
        Item knife = new MeleeWeapon(new Item.Properties(), 5.0F, 10, 10.0F, 20, 2.5D);
        ITEM_MELEE_WEAPONS.add(knife);
        return knife;
    });
}
