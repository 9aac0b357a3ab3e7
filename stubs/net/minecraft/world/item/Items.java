// Stand-in for the game (host): the game's items that the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items
{
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** SHIELD */
    public static final Item f_42740_ = register("shield", new Item(new Item.Properties().m_41503_(336)));

    private static Item register(String name, Item item)
    {
        BuiltInRegistries.ITEM.register(new ResourceLocation(name), item);
        return item;
    }
}
