package renmelio.ava.items.miscs;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * An item that is crafted on a table, with its recipe.
 */
public class ItemRecipeHolder
{
    private final Supplier<? extends Item> item;
    private final Recipe recipe;

    public ItemRecipeHolder(Supplier<? extends Item> item, Recipe recipe)
    {
        this.item = item;
        this.recipe = recipe;
    }

    /**
     * The supplier is resolved on each call, so the holder can be made before the item is
     * registered.
     */
    public Item getItem()
    {
        return item.get();
    }

    public Recipe getRecipe()
    {
        return recipe;
    }
}
