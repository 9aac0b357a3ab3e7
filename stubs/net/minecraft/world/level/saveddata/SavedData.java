// Stand-in for the game (host): data kept with a level and saved with it.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData
{
    /**
     * Never cleared here; the game clears it once saved.
     */
    private boolean dirty;

    /** save */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty */
    public void m_77762_() { dirty = true; }

    /** isDirty */
    public boolean m_77764_() { return dirty; }
}
