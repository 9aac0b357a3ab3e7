// Stand-in for the game (host): a particle to show; particles are not drawn here.
package net.minecraft.core.particles;

public interface ParticleOptions
{
}
