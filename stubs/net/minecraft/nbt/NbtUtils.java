// Stand-in for the game (host): tag helpers for block positions and ids.
package net.minecraft.nbt;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public final class NbtUtils
{
    /** readBlockPos */
    public static BlockPos m_129239_(CompoundTag tag)
    {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    /** writeBlockPos */
    public static CompoundTag m_129224_(BlockPos pos)
    {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    /** createUUID */
    public static IntArrayTag m_129226_(UUID uuid)
    {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** loadUUID */
    public static UUID m_129233_(Tag tag)
    {
        // There is no type or length check here, while the game throws IllegalArgumentException
        // for anything but four ints.
        int[] a = ((IntArrayTag) tag).m_128648_();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
}
