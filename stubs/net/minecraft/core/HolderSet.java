// Stand-in for the game (host): a set of registry entries, given directly or as the members of a tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>>
{
    /** direct */
    @SafeVarargs
    static <T> HolderSet<T> m_205809_(Holder<T>... holders)
    {
        List<Holder<T>> list = List.of(holders);
        return list::iterator;
    }

    /** A tag's members; empty until the tag is bound. */
    class Named<T> implements HolderSet<T>
    {
        private final TagKey<T> key;
        private final List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key)
        {
            this.key = key;
        }

        /** key */
        public TagKey<T> m_205839_()
        {
            return key;
        }

        public void bind(List<Holder<T>> holders)
        {
            contents.clear();
            contents.addAll(holders);
        }

        @Override
        public Iterator<Holder<T>> iterator()
        {
            return contents.iterator();
        }
    }
}
