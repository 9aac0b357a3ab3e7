package renmelio.ava.items.miscs;

/**
 * An item that is crafted from a recipe of the mod.
 */
public interface IHasRecipe
{
    /**
     * Gives the ingredients and result count for one craft of this item.
     */
    Recipe getRecipe();
}
