// Stand-in for the game (host): what a recipe accepts in one place: some items, or the items of a tag.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack>
{
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);
    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag)
    {
        this.items = items;
        this.tag = tag;
    }

    /** of */
    public static Ingredient m_43929_(ItemLike... items)
    {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toList(), null);
    }

    /** of(tag) */
    public static Ingredient m_204132_(TagKey<Item> tag)
    {
        return new Ingredient(List.of(), tag);
    }

    /** getItems: the stacks it accepts; a tag's members come from data, none are loaded here */
    public ItemStack[] m_43908_()
    {
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack)
    {
        // A tag's items never match here, although in the game they do.
        return stack != null && items.contains(stack.m_41720_());
    }

    /** isEmpty */
    public boolean m_43947_() { return items.isEmpty() && tag == null; }
}
