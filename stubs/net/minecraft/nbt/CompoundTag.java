// Stand-in for the game (host): a map of named tags. A missing or mistyped key reads as zero, false, "" or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag
{
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** put */
    public Tag m_128365_(String key, Tag tag)
    {
        // A null tag is stored as given here, while the game's compound throws on a null value.
        return tags.put(key, tag);
    }

    /** get */
    public Tag m_128423_(String key)
    {
        return tags.get(key);
    }

    /** putByte */
    public void m_128344_(String key, byte value) { tags.put(key, new NumericTag(TAG_BYTE, value)); }

    /** putBoolean */
    public void m_128379_(String key, boolean value) { m_128344_(key, (byte) (value ? 1 : 0)); }

    /** putInt */
    public void m_128405_(String key, int value) { tags.put(key, new NumericTag(TAG_INT, value)); }

    /** putLong */
    public void m_128356_(String key, long value) { tags.put(key, new NumericTag(TAG_LONG, value)); }

    /** putFloat */
    public void m_128350_(String key, float value) { tags.put(key, new NumericTag(TAG_FLOAT, value)); }

    /** putDouble */
    public void m_128347_(String key, double value) { tags.put(key, new NumericTag(TAG_DOUBLE, value)); }

    /** putString */
    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }

    /** putIntArray */
    public void m_128385_(String key, int[] value) { tags.put(key, new IntArrayTag(value)); }

    /** putIntArray(List) */
    public void m_128408_(String key, List<Integer> value) { m_128385_(key, value.stream().mapToInt(Integer::intValue).toArray()); }

    /** putUUID */
    public void m_128362_(String key, UUID value) { tags.put(key, NbtUtils.m_129226_(value)); }

    /** hasUUID */
    public boolean m_128403_(String key) { return tags.get(key) instanceof IntArrayTag array && array.m_128648_().length == 4; }

    /** getUUID */
    public UUID m_128342_(String key) { return NbtUtils.m_129233_(tags.get(key)); }

    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** contains(key, type); type 99 matches any number */
    public boolean m_128425_(String key, int type)
    {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag instanceof NumericTag);
    }

    private Number number(String key)
    {
        return tags.get(key) instanceof NumericTag number ? number.getAsNumber() : 0;
    }

    /** getByte */
    public byte m_128445_(String key) { return number(key).byteValue(); }

    /** getBoolean */
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    /** getInt */
    public int m_128451_(String key) { return number(key).intValue(); }

    /** getLong */
    public long m_128454_(String key) { return number(key).longValue(); }

    /** getFloat */
    public float m_128457_(String key) { return number(key).floatValue(); }

    /** getDouble */
    public double m_128459_(String key) { return number(key).doubleValue(); }

    /** getString */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag string ? string.m_7916_() : ""; }

    /** getIntArray */
    public int[] m_128465_(String key) { return tags.get(key) instanceof IntArrayTag array ? array.m_128648_() : new int[0]; }

    /** getCompound */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag(); }

    /** getList(key, element type) */
    public ListTag m_128437_(String key, int type)
    {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == type) ? list : new ListTag();
    }

    /** remove */
    public void m_128473_(String key) { tags.remove(key); }

    /** getAllKeys */
    public Set<String> m_128431_() { return tags.keySet(); }

    /** isEmpty */
    public boolean m_128456_() { return tags.isEmpty(); }

    /** merge: the other's values replace these, compounds merge key by key */
    public CompoundTag m_128391_(CompoundTag other)
    {
        for (Map.Entry<String, Tag> entry : other.tags.entrySet())
        {
            if (entry.getValue() instanceof CompoundTag compound && tags.get(entry.getKey()) instanceof CompoundTag own)
                own.m_128391_(compound);
            else
                tags.put(entry.getKey(), entry.getValue().m_6426_());
        }
        return this;
    }

    @Override
    public byte m_7060_()
    {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag m_6426_()
    {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode()
    {
        return tags.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("{");
        // Numbers print without a type suffix here, so a byte 1 prints as 1, and keys are never
        // quoted, while the game's text form writes 1b and quotes keys that need it.
        tags.forEach((key, tag) -> builder.append(builder.length() > 1 ? "," : "").append(key).append(':').append(tag));
        return builder.append('}').toString();
    }
}
