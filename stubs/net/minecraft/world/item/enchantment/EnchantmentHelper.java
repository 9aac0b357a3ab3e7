// Stand-in for the game (host): enchantment bonuses; items carry no enchantments here, so every bonus is 0.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper
{
    /** getDamageBonus */
    public static float m_44833_(ItemStack stack, MobType type) { return 0; }

    /** getKnockbackBonus */
    public static int m_44894_(LivingEntity entity) { return 0; }

    /** getFireAspect */
    public static int m_44914_(LivingEntity entity) { return 0; }

    /** getBlockEfficiency */
    public static int m_44926_(LivingEntity entity) { return 0; }
}
