// Stand-in for the game (host): a named property of block states with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * Identity equality here; the game compares name and value class.
 */
public abstract class Property<T extends Comparable<T>>
{
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz)
    {
        this.name = name;
        this.clazz = clazz;
    }

    /** getName */
    public String m_61708_() { return name; }

    /** getValueClass */
    public Class<T> m_61709_() { return clazz; }

    /** getPossibleValues */
    public abstract Collection<T> m_6908_();

    /** getName(value) */
    public abstract String m_6940_(T value);

    /** getValue(name) */
    public abstract Optional<T> m_6215_(String name);

    @Override
    public String toString()
    {
        return name;
    }
}
