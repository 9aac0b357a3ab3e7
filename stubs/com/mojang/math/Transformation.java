// Stand-in for the game (host): a translation, a left rotation, a scale and a right rotation, applied in that order.
package com.mojang.math;

import javax.annotation.Nullable;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class Transformation
{
    private final Vector3f translation;
    private final Quaternionf leftRotation;
    private final Vector3f scale;
    private final Quaternionf rightRotation;

    /** A missing part is the part that changes nothing. */
    public Transformation(@Nullable Vector3f translation, @Nullable Quaternionf leftRotation, @Nullable Vector3f scale, @Nullable Quaternionf rightRotation)
    {
        this.translation = translation == null ? new Vector3f() : new Vector3f(translation);
        this.leftRotation = leftRotation == null ? new Quaternionf() : new Quaternionf(leftRotation);
        this.scale = scale == null ? new Vector3f(1, 1, 1) : new Vector3f(scale);
        this.rightRotation = rightRotation == null ? new Quaternionf() : new Quaternionf(rightRotation);
    }

    /** getMatrix */
    public Matrix4f m_252783_()
    {
        return new Matrix4f().translation(translation).rotate(leftRotation).scale(scale).rotate(rightRotation);
    }

    public boolean isIdentity()
    {
        return m_252783_().equals(new Matrix4f(), 1.0E-6F);
    }

    /** getTranslation */
    public Vector3f m_252829_() { return new Vector3f(translation); }

    /** getLeftRotation */
    public Quaternionf m_253244_() { return new Quaternionf(leftRotation); }

    /** getScale */
    public Vector3f m_252900_() { return new Vector3f(scale); }

    /** getRightRotation */
    public Quaternionf m_252848_() { return new Quaternionf(rightRotation); }
}
