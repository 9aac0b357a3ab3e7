// Stand-in for the game (host): a bucket that holds a fluid.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item
{
    private final Supplier<? extends Fluid> fluid;

    /** The loader's constructor, which takes the fluid before it is registered. */
    public BucketItem(Supplier<? extends Fluid> fluid, Properties properties)
    {
        super(properties);
        this.fluid = fluid;
    }

    public Fluid getFluid() { return fluid.get(); }
}
