// Stand-in for the game (host): a piece of armour for one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item
{
    /** slot */
    protected final EquipmentSlot f_40377_;
    /** material */
    protected final ArmorMaterial f_40379_;
    private final int defense;

    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties)
    {
        super(properties.m_41499_(material.m_7366_(slot)));
        this.f_40379_ = material;
        this.f_40377_ = slot;
        // The game also builds armour attribute modifiers.
        this.defense = material.m_7365_(slot);
    }

    /** getSlot */
    public EquipmentSlot m_40402_() { return f_40377_; }

    /** getMaterial */
    public ArmorMaterial m_40401_() { return f_40379_; }

    /** getDefense */
    public int m_40404_() { return defense; }
}
