/*
 * Holds a pose as three vectors and combines poses component by component, so add, subtract and
 * mul act per axis and never compose rotations. Animations fills the frames between keyframes with
 * getPerspectivePartial. The gun model editor changes its poses' vectors in place, since the
 * fields are final but the vectors stay mutable.
 */
package renmelio.ava.misc.renderers;

import org.joml.Vector3f;

/**
 * A pose: rotation in degrees, translation in pixels, and scale. The operations give new poses
 * and leave this one unchanged.
 */
public class Perspective
{
    /**
     * Every component is 0, scale included, so adding EMPTY changes nothing but multiplying by it
     * gives all zeros; a pose that leaves scale alone needs scale 1, as translation gives.
     */
    public static final Perspective EMPTY = new Perspective(0.0F);
    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    /**
     * Keeps the given vectors themselves, so later changes to them show in this pose.
     */
    public Perspective(Vector3f rotation, Vector3f translation, Vector3f scale)
    {
        this.rotation = rotation;
        this.translation = translation;
        this.scale = scale;
    }

    public Perspective(float[] rotation, float[] translation, float[] scale)
    {
        this(new Vector3f(rotation[0], rotation[1], rotation[2]), new Vector3f(translation[0], translation[1], translation[2]), new Vector3f(scale[0], scale[1], scale[2]));
    }

    public Perspective(float rx, float ry, float rz, float tx, float ty, float tz, float sx, float sy, float sz)
    {
        this(new Vector3f(rx, ry, rz), new Vector3f(tx, ty, tz), new Vector3f(sx, sy, sz));
    }

    /**
     * Every component set to the value, e.g. 1 for a weight that changes nothing.
     */
    public Perspective(float value)
    {
        this(value, value, value, value, value, value, value, value, value);
    }

    public static Perspective translation(float x, float y, float z)
    {
        return new Perspective(0, 0, 0, x, y, z, 1, 1, 1);
    }

    public Vector3f getRotation()
    {
        return rotation;
    }

    public Vector3f getTranslation()
    {
        return translation;
    }

    public Vector3f getScale()
    {
        return scale;
    }

    /**
     * The pose the given part of the way from this one to the target.
     */
    public Perspective getPerspectivePartial(Perspective target, float partial)
    {
        // Copies each vector before the lerp, so neither pose changes; partial 0 gives this pose
        // and 1 the target, e.g. translation x 2 toward 6 at 0.25 gives 3.
        return new Perspective(new Vector3f(rotation).lerp(target.rotation, partial), new Vector3f(translation).lerp(target.translation, partial), new Vector3f(scale).lerp(target.scale, partial));
    }

    public Perspective add(Perspective other)
    {
        // Scales add as well: two poses of scale 1 sum to scale 2.
        return new Perspective(new Vector3f(rotation).add(other.rotation), new Vector3f(translation).add(other.translation), new Vector3f(scale).add(other.scale));
    }

    public Perspective subtract(Perspective other)
    {
        return new Perspective(new Vector3f(rotation).sub(other.rotation), new Vector3f(translation).sub(other.translation), new Vector3f(scale).sub(other.scale));
    }

    public Perspective mul(Perspective other)
    {
        // Multiplies axis by axis, e.g. translation (2, 3, 0) times (0.5, 1, 1) gives (1, 3, 0).
        return new Perspective(new Vector3f(rotation).mul(other.rotation), new Vector3f(translation).mul(other.translation), new Vector3f(scale).mul(other.scale));
    }

    public Perspective mul(float factor)
    {
        return new Perspective(new Vector3f(rotation).mul(factor), new Vector3f(translation).mul(factor), new Vector3f(scale).mul(factor));
    }

    public Perspective withScale(float x, float y, float z)
    {
        return new Perspective(new Vector3f(rotation), new Vector3f(translation), new Vector3f(x, y, z));
    }

    @Override
    public String toString()
    {
        return "Perspective{rotation=" + rotation + ", translation=" + translation + ", scale=" + scale + "}";
    }
}
