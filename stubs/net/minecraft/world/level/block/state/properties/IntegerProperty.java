// Stand-in for the game (host): a whole-number block state property within bounds.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Unlike the game, this stub accepts a negative min or a max not above min instead of throwing.
 */
public class IntegerProperty extends Property<Integer>
{
    private final List<Integer> values = new ArrayList<>();

    protected IntegerProperty(String name, int min, int max)
    {
        super(name, Integer.class);
        for (int i = min; i <= max; i++)
            values.add(i);
    }

    /** create */
    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); }

    @Override
    public Collection<Integer> m_6908_() { return values; }

    @Override
    public String m_6940_(Integer value) { return value.toString(); }

    @Override
    public Optional<Integer> m_6215_(String name)
    {
        try
        {
            Integer value = Integer.valueOf(name);
            return values.contains(value) ? Optional.of(value) : Optional.empty();
        }
        catch (NumberFormatException e)
        {
            return Optional.empty();
        }
    }
}
