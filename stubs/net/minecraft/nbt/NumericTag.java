// Stand-in for the game (host): a number tag; byte (also for booleans), int, long, float and double kinds.
package net.minecraft.nbt;

/**
 * One class carries every number kind by its id here, while the game has a class per kind.
 */
public final class NumericTag implements Tag
{
    private final byte id;
    private final Number value;

    NumericTag(byte id, Number value)
    {
        this.id = id;
        this.value = value;
    }

    public static NumericTag ofDouble(double value)
    {
        return new NumericTag(TAG_DOUBLE, value);
    }

    public Number getAsNumber()
    {
        return value;
    }

    @Override
    public byte m_7060_()
    {
        return id;
    }

    @Override
    public Tag m_6426_()
    {
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof NumericTag other && id == other.id && value.equals(other.value);
    }

    @Override
    public int hashCode()
    {
        return value.hashCode();
    }

    @Override
    public String toString()
    {
        return value.toString();
    }
}
