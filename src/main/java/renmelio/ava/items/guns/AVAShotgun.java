/*
 * A manual-loading gun whose exitAimOnFire returns false for every stack.
 */
package renmelio.ava.items.guns;

import net.minecraft.world.item.ItemStack;

import renmelio.ava.items.miscs.Recipe;

public class AVAShotgun extends AVAManual
{
    public AVAShotgun(Properties gunProperties, Recipe recipe)
    {
        super(gunProperties, recipe);
    }

    @Override
    public boolean exitAimOnFire(ItemStack stack)
    {
        return false;
    }
}
