// Stand-in for the game (host): whether tooltips show their advanced lines.
package net.minecraft.world.item;

public interface TooltipFlag
{
    TooltipFlag NORMAL = () -> false;

    /** isAdvanced */
    boolean m_7050_();
}
