// Stand-in for the game (host): the attribute instances of one entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap
{
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier)
    {
        if (supplier != null)
            supplier.getDefaults().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
    }

    /** getInstance; null for an attribute the entity does not have */
    public AttributeInstance m_22146_(Attribute attribute)
    {
        return attributes.get(attribute);
    }
}
