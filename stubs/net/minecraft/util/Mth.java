// Stand-in for the game (host): the game's maths helpers.
package net.minecraft.util;

public class Mth
{
    /** clamp */
    public static double m_14008_(double value, double min, double max)
    {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp */
    public static float m_14179_(float delta, float start, float end)
    {
        return start + delta * (end - start);
    }
}
