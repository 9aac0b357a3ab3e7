// Stand-in for the game (host): the game's particles that the mod names.
package net.minecraft.core.particles;

public class ParticleTypes
{
    /** FLAME, LARGE_SMOKE, BUBBLE, END_ROD */
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(), f_123755_ = new SimpleParticleType(), f_123795_ = new SimpleParticleType(), f_123810_ = new SimpleParticleType();
}
