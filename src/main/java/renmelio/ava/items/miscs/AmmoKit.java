package renmelio.ava.items.miscs;

import net.minecraft.world.item.Item;

/**
 * Gives ammunition to any gun. A kit that requires refill counts the rounds it gave as damage and
 * is empty at its maximum damage; any other kit never runs out.
 */
public class AmmoKit extends Item
{
    /**
     * This is fixed per item, so refilling and endless kits are separate items.
     */
    private final boolean requireRefill;

    public AmmoKit(Properties properties, boolean requireRefill)
    {
        super(properties);
        this.requireRefill = requireRefill;
    }

    public boolean requireRefill()
    {
        return requireRefill;
    }
}
