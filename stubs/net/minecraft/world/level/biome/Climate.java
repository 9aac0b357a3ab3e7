// Stand-in for the game (host): the climate noise that picks biomes; its sampler is only passed along here.
package net.minecraft.world.level.biome;

public class Climate
{
    public static class Sampler
    {
    }
}
