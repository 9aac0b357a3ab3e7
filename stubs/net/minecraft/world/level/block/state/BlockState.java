// Stand-in for the game (host): a block with its property values.
package net.minecraft.world.level.block.state;

public class BlockState
{
}
