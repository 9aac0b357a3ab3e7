// Stand-in for the game (host): a list of tags of one kind.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends java.util.AbstractList<Tag> implements Tag
{
    private final List<Tag> list = new ArrayList<>();

    @Override
    public Tag get(int index)
    {
        return list.get(index);
    }

    /** getCompound */
    public CompoundTag m_128728_(int index)
    {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** getElementType */
    public byte m_7264_()
    {
        return list.isEmpty() ? 0 : list.get(0).m_7060_();
    }

    @Override
    public int size()
    {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag)
    {
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag)
    {
        // Any kind is accepted here, while the game's list throws when a tag's kind differs from
        // its elements' kind.
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index)
    {
        return list.remove(index);
    }

    @Override
    public byte m_7060_()
    {
        return TAG_LIST;
    }

    @Override
    public ListTag m_6426_()
    {
        ListTag copy = new ListTag();
        for (Tag tag : list)
            copy.add(tag.m_6426_());
        return copy;
    }
}
