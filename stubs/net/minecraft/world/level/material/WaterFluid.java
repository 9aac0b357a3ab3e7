// Stand-in for the game (host): the base of water.
package net.minecraft.world.level.material;

public abstract class WaterFluid extends FlowingFluid
{
}
