// Stand-in for the game (host): the settings of the game's noise terrain; data files name them.
package net.minecraft.world.level.levelgen;

public class NoiseGeneratorSettings
{
}
