// Stand-in for the game (host): the attributes and base values that an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier
{
    private final Map<Attribute, Double> instances;

    private AttributeSupplier(Map<Attribute, Double> instances)
    {
        this.instances = instances;
    }

    /** builder */
    public static Builder m_22244_()
    {
        return new Builder();
    }

    public Map<Attribute, Double> getDefaults()
    {
        return instances;
    }

    public static class Builder
    {
        private final Map<Attribute, Double> builder = new LinkedHashMap<>();

        /** add */
        public Builder m_22266_(Attribute attribute)
        {
            builder.put(attribute, attribute.m_22082_());
            return this;
        }

        /** add */
        public Builder m_22268_(Attribute attribute, double value)
        {
            builder.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_()
        {
            // Unlike the game's builder, which refuses changes once built, this one allows more
            // additions and builds a fresh copy each time.
            return new AttributeSupplier(new LinkedHashMap<>(builder));
        }
    }
}
