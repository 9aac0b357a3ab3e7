// Stand-in for the game (host): a particle kind without options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions
{
}
