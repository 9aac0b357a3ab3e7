package renmelio.ava.misc.commands;

import net.minecraft.nbt.CompoundTag;

/**
 * The way the game is played, kept in the cross-world data.
 */
public class PlayTypeCommand
{
    /**
     * Holds no setting of its own yet: it writes an empty tag and reads nothing.
     */
    public static class PlayMode
    {
        /**
         * Holds nothing, so construction needs no arguments and no state to copy.
         */
        public PlayMode() {}

        public CompoundTag serializeNBT()
        {
            return new CompoundTag();
        }

        /**
         * Accepts any tag, including one with keys, and changes nothing.
         */
        public void deserializeNBT(CompoundTag compound) {}
    }
}
