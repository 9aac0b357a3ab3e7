// Stand-in for the mod loader (host): helpers that build rotations.
package net.minecraftforge.common.util;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class TransformationHelper
{
    /** The rotation about x, then y, then z, by the components of xyz. */
    public static Quaternionf quatFromXYZ(Vector3f xyz, boolean degrees)
    {
        float scale = degrees ? (float) (Math.PI / 180.0D) : 1.0F;
        return new Quaternionf().rotationXYZ(xyz.x() * scale, xyz.y() * scale, xyz.z() * scale);
    }
}
