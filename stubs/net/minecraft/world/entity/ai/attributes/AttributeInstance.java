// Stand-in for the game (host): one attribute of one entity: its base value and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance
{
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue)
    {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getAttribute */
    public Attribute m_22099_() { return attribute; }

    /** getBaseValue */
    public double m_22115_() { return baseValue; }

    /** setBaseValue */
    public void m_22100_(double value) { baseValue = value; }

    /** getModifiers */
    public Collection<AttributeModifier> m_22122_() { return modifiers.values(); }

    /** getModifier */
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    /** hasModifier */
    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.m_22209_()); }

    /**
     * Transient and permanent modifiers are stored alike here, while in the game only permanent
     * ones are saved with the entity.
     */
    private void add(AttributeModifier modifier)
    {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** addTransientModifier */
    public void m_22118_(AttributeModifier modifier) { add(modifier); }

    /** addPermanentModifier */
    public void m_22125_(AttributeModifier modifier) { add(modifier); }

    /** removeModifier */
    public void m_22130_(AttributeModifier modifier) { modifiers.remove(modifier.m_22209_()); }

    /** removeModifier */
    public void m_22120_(UUID id) { modifiers.remove(id); }

    /** getValue: base plus additions, times the base multipliers, times each total multiplier */
    public double m_22135_()
    {
        // The game caches this value until a modifier changes, but this stub recomputes it on
        // every call.
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION)
                value += modifier.m_22218_();
        double result = value;
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
                result += value * modifier.m_22218_();
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
                result *= 1 + modifier.m_22218_();
        return attribute.m_6740_(result);
    }
}
