// Stand-in for the game (host): a reference to a registry entry, by key, or to a value held directly.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> extends java.util.function.Supplier<T>
{
    /** value */
    T m_203334_();

    /** The loader's form of value. */
    @Override
    default T get()
    {
        return m_203334_();
    }

    /** direct */
    static <T> Holder<T> m_205709_(T value)
    {
        return () -> value;
    }

    class Reference<T> implements Holder<T>
    {
        private final ResourceKey<T> key;
        private T value;

        public Reference(ResourceKey<T> key, T value)
        {
            this.key = key;
            this.value = value;
        }

        /** key */
        public ResourceKey<T> m_205785_()
        {
            return key;
        }

        @Override
        public T m_203334_()
        {
            // An unset value gives null here; the game throws.
            return value;
        }
    }
}
