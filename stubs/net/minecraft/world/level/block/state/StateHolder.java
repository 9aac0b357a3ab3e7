// Stand-in for the game (host): one state of its owner, with the value of each property. Setting a value gives the
// owner's matching state, so equal states are the same object.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * toString writes the values as a map, in braces with ", " between entries, unlike the game, which
 * writes them in square brackets as name=value pairs joined by commas.
 */
public abstract class StateHolder<O, S>
{
    /** owner */
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;
    List<? extends StateHolder<O, S>> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values)
    {
        this.f_61112_ = owner;
        this.values = values;
    }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property)
    {
        Comparable<?> value = values.get(property);
        if (value == null)
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        return (T) value;
    }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    /** setValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value)
    {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + f_61112_);
        Map<Property<?>, Comparable<?>> wanted = new LinkedHashMap<>(values);
        wanted.put(property, value);
        for (StateHolder<O, S> state : table)
            if (state.values.equals(wanted))
                return (S) state;
        throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_);
    }

    /** getValues */
    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }

    @Override
    public String toString()
    {
        return f_61112_ + (values.isEmpty() ? "" : values.toString());
    }
}
