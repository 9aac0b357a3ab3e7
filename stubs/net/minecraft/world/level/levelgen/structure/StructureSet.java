// Stand-in for the game (host): structures placed together; data files define them.
package net.minecraft.world.level.levelgen.structure;

public class StructureSet
{
}
