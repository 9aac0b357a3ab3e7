// Stand-in for the game (host): what smooths biome borders when blocks ask for their biome; only passed along here.
package net.minecraft.world.level.biome;

public class BiomeManager
{
}
