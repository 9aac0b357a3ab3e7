// Stand-in for the game (host): a stack of items.
package net.minecraft.world.item;

public final class ItemStack
{
}
