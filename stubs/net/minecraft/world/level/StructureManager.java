// Stand-in for the game (host): what tells generation where structures are; there are none here, so it is only passed along.
package net.minecraft.world.level;

public class StructureManager
{
}
