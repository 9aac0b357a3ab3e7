// Stand-in for the game (host): a structure that world generation places.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure
{
}
