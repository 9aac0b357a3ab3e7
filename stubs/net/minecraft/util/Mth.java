// Stand-in for the game (host): the game's maths helpers.
package net.minecraft.util;

public class Mth
{
    /** clamp */
    public static double m_14008_(double value, double min, double max)
    {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp */
    public static float m_14036_(float value, float min, float max)
    {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp */
    public static float m_14179_(float delta, float start, float end)
    {
        return start + delta * (end - start);
    }

    /** lerp */
    public static double m_14139_(double delta, double start, double end)
    {
        return start + delta * (end - start);
    }

    /** sin */
    public static float m_14031_(float value)
    {
        // Math.sin and Math.cos are used directly; the game's sin and cos read a precomputed
        // table, so its results differ slightly.
        return (float) Math.sin(value);
    }

    /** cos */
    public static float m_14089_(float value)
    {
        return (float) Math.cos(value);
    }

    /** sqrt */
    public static float m_14116_(float value)
    {
        return (float) Math.sqrt(value);
    }

    /** atan2 */
    public static double m_14136_(double y, double x)
    {
        return Math.atan2(y, x);
    }
}
