// Stand-in for the game (host): an array of ints as a tag.
package net.minecraft.nbt;

import java.util.Arrays;

public final class IntArrayTag implements Tag
{
    private final int[] data;

    public IntArrayTag(int[] data)
    {
        this.data = data;
    }

    /** getAsIntArray */
    public int[] m_128648_()
    {
        return data;
    }

    @Override
    public byte m_7060_()
    {
        return TAG_INT_ARRAY;
    }

    @Override
    public Tag m_6426_()
    {
        return new IntArrayTag(data.clone());
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof IntArrayTag other && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString()
    {
        // Prints as [1, 2] here, while the game's text form is [I;1,2].
        return Arrays.toString(data);
    }
}
