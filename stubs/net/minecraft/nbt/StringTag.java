// Stand-in for the game (host): a text tag.
package net.minecraft.nbt;

public final class StringTag implements Tag
{
    private final String data;

    private StringTag(String data)
    {
        this.data = data;
    }

    /** valueOf */
    public static StringTag m_129297_(String data)
    {
        return new StringTag(data);
    }

    /** getAsString */
    public String m_7916_()
    {
        return data;
    }

    @Override
    public byte m_7060_()
    {
        return TAG_STRING;
    }

    @Override
    public Tag m_6426_()
    {
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof StringTag other && data.equals(other.data);
    }

    @Override
    public int hashCode()
    {
        return data.hashCode();
    }

    @Override
    public String toString()
    {
        // Nothing is escaped here, while the game's text form escapes quotes and backslashes
        // inside.
        return '"' + data + '"';
    }
}
