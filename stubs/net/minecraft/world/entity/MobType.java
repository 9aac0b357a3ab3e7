// Stand-in for the game (host): the kind of creature, for enchantment bonuses.
package net.minecraft.world.entity;

public class MobType
{
    /** UNDEFINED */
    public static final MobType f_21640_ = new MobType();
}
