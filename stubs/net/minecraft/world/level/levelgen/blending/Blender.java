// Stand-in for the game (host): what blends new terrain into old chunks; only passed along here.
package net.minecraft.world.level.levelgen.blending;

public class Blender
{
}
