// Stand-in for the game (host): all states of a block: one for each combination of its property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Properties keep the order they were added in, unlike the game, which sorts them by name, so the
 * order of states can differ. The stub's add rejects only a repeated name, while the game also
 * rejects a property with one or no possible values.
 */
public class StateDefinition<O, S extends StateHolder<O, S>>
{
    private final O owner;
    private final List<Property<?>> properties;
    private final List<S> states = new ArrayList<>();

    private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory)
    {
        this.owner = owner;
        this.properties = properties;
        List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (Property<?> property : properties)
        {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combination : combinations)
                for (Comparable<?> value : property.m_6908_())
                {
                    Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
                    values.put(property, value);
                    next.add(values);
                }
            combinations = next;
        }
        for (Map<Property<?>, Comparable<?>> values : combinations)
            states.add(factory.apply(owner, values));
        for (S state : states)
            state.table = states;
    }

    /** any */
    public S m_61090_() { return states.get(0); }

    /** getPossibleStates */
    public List<S> m_61056_() { return states; }

    /** getOwner */
    public O m_61091_() { return owner; }

    /** getProperties */
    public List<Property<?>> m_61092_() { return properties; }

    public static class Builder<O, S extends StateHolder<O, S>>
    {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner)
        {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... add)
        {
            for (Property<?> property : add)
                if (properties.putIfAbsent(property.m_61708_(), property) != null)
                    throw new IllegalArgumentException("Duplicate property " + property + " on " + owner);
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory)
        {
            return new StateDefinition<>(owner, new ArrayList<>(properties.values()), factory);
        }
    }
}
