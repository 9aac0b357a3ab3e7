/*
 * Declares the mod's crafting materials as plain items under the "ava" namespace. Each constant
 * goes through material(), which registers a supplier and records its handle at once, so
 * ITEM_MATERIALS holds all eight handles from class load, before the items themselves exist.
 */
package renmelio.ava.items.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Crafting materials.
 */
public class Materials
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    /**
     * This list must stay above the constants, because static fields initialise in order and
     * material() would otherwise add to a null list.
     */
    public static final List<RegistryObject<Item>> ITEM_MATERIALS = new ArrayList<>();

    public static final RegistryObject<Item> WORK_HARDENED_IRON = material("work_hardened_iron");
    public static final RegistryObject<Item> SPRING = material("spring");
    public static final RegistryObject<Item> PLASTIC = material("plastic");
    public static final RegistryObject<Item> PACKED_GUNPOWDER = material("packed_gunpowder");
    public static final RegistryObject<Item> SILICON = material("silicon");
    public static final RegistryObject<Item> COMPRESSED_WOOD = material("compressed_wood");
    public static final RegistryObject<Item> FIBRE = material("fibre");
    public static final RegistryObject<Item> CERAMIC = material("ceramic");

    private static RegistryObject<Item> material(String name)
    {
        RegistryObject<Item> item = ITEMS.register(name, () -> new Item(new Item.Properties()));
        ITEM_MATERIALS.add(item);
        return item;
    }
}
