/*
 * Clamps each component of the vector into min to max in place, then returns that same vector.
 */
package renmelio.ava.util.lazy_porting;

import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class LazyPorting
{
    public static Vector3f clampVector3f(Vector3f vec, double min, double max)
    {
        vec.set(Mth.m_14008_(vec.x, min, max), Mth.m_14008_(vec.y, min, max), Mth.m_14008_(vec.z, min, max));
        return vec;
    }
}
