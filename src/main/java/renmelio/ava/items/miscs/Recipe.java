package renmelio.ava.items.miscs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Ingredients with their counts, and how many items one craft gives. Ingredients are given as
 * suppliers, since the items they name are registered after the recipe is made.
 */
public class Recipe
{
    /**
     * Insertion order is kept, so ingredients list in the order they were added.
     */
    private final Map<Supplier<? extends ItemLike>, Integer> items = new LinkedHashMap<>();
    private final List<String> descriptions = new ArrayList<>();
    private final int resultCount;
    private Map<Ingredient, Integer> ingredients;

    public Recipe()
    {
        this(1);
    }

    public Recipe(int resultCount)
    {
        this.resultCount = resultCount;
    }

    public Recipe addItem(Supplier<? extends ItemLike> item, int count)
    {
        // The same supplier added twice sums its counts, so 2 then 3 gives 5.
        items.merge(item, count, Integer::sum);
        return this;
    }

    /**
     * A translation key ("ava.recipe.<name>") of a line shown with the recipe.
     */
    public Recipe addDescription(String name)
    {
        descriptions.add(name);
        return this;
    }

    public List<Component> getDescriptions()
    {
        List<Component> list = new ArrayList<>();
        descriptions.forEach(name -> list.add(Component.m_237115_("ava.recipe." + name)));
        return list;
    }

    private Map<Ingredient, Integer> ingredients()
    {
        // The map is built once, on first use, when the suppliers can resolve. Items added after
        // that are not seen.
        if (ingredients == null)
        {
            ingredients = new LinkedHashMap<>();
            items.forEach((item, count) -> ingredients.put(Ingredient.m_43929_(item.get()), count));
        }
        return ingredients;
    }

    public List<Ingredient> getIngredients()
    {
        // This returns a copy, so callers cannot change the cached map.
        return new ArrayList<>(ingredients().keySet());
    }

    public int getCount(Ingredient ingredient)
    {
        // The lookup is by map key, so pass an Ingredient taken from getIngredients; other keys
        // give 0.
        return ingredients().getOrDefault(ingredient, 0);
    }

    public int getResultCount()
    {
        return resultCount;
    }

    /**
     * The first item the ingredient accepts, or the fallback.
     */
    public static Item pickFromIngredient(Ingredient ingredient, Item fallback)
    {
        ItemStack[] stacks = ingredient.m_43908_();
        // An ingredient that matches nothing yields the fallback.
        return stacks.length == 0 ? fallback : stacks[0].m_41720_();
    }

    public boolean canCraft(Player player, Item item)
    {
        return canCraft(player, item, 1);
    }

    /**
     * Whether the player holds every ingredient count times over; a creative player always can.
     */
    public boolean canCraft(Player player, Item item, int count)
    {
        if (player.m_7500_())
            return true;
        for (Map.Entry<Ingredient, Integer> entry : ingredients().entrySet())
            if (countOf(player, entry.getKey()) < entry.getValue() * count)
                return false;
        return true;
    }

    private static int countOf(Player player, Ingredient ingredient)
    {
        int found = 0;
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
        {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (ingredient.test(stack))
                found += stack.m_41613_();
        }
        return found;
    }

    /**
     * Takes the ingredients (unless creative) and gives the result, which drops when the
     * inventory is full.
     */
    public void craft(Player player, Item item)
    {
        if (!canCraft(player, item))
            return;
        // canCraft is checked first, so consume runs only when enough is held.
        consume(player);
        ItemStack result = new ItemStack(item, resultCount);
        if (!player.m_36356_(result))
            player.m_19983_(result);
    }

    /**
     * Takes the ingredients from the inventory, unless the player is creative.
     */
    public void consume(Player player)
    {
        // Matching stacks are taken in inventory order until one craft's worth is gone. If fewer
        // are held, it takes what it finds and stops.
        if (!player.m_7500_())
            ingredients().forEach((ingredient, count) -> {
                int left = count;
                for (int slot = 0; slot < player.m_150109_().m_6643_() && left > 0; slot++)
                {
                    ItemStack stack = player.m_150109_().m_8020_(slot);
                    if (ingredient.test(stack))
                    {
                        int taken = Math.min(left, stack.m_41613_());
                        stack.m_41774_(taken);
                        left -= taken;
                    }
                }
            });
    }
}
