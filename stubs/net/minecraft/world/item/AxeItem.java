// Stand-in for the game (host): an axe; a mob holding one disables shields it hits.
package net.minecraft.world.item;

public class AxeItem extends Item
{
    public AxeItem(Properties properties)
    {
        super(properties);
    }
}
