// Stand-in for the game (host): the noises of a level's terrain; there is no noise terrain here, so it is only passed along.
package net.minecraft.world.level.levelgen;

public class RandomState
{
}
