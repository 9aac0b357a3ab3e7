// Stand-in for the game (host): the sounds a block makes.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType
{
    /** STONE */
    public static final SoundType f_56742_ = new SoundType(SoundEvents.f_12442_);
    /** GLASS */
    public static final SoundType f_56744_ = new SoundType(SoundEvents.f_11983_);
    private final SoundEvent breakSound;

    public SoundType(SoundEvent breakSound)
    {
        this.breakSound = breakSound;
    }

    /** getBreakSound */
    public SoundEvent m_56775_() { return breakSound; }
}
