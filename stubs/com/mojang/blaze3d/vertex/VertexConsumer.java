// Stand-in for the game (host): takes vertices for drawing; nothing is drawn here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/**
 * Ignores the matrix; real one transforms.
 */
public interface VertexConsumer
{
    /** vertex */
    VertexConsumer m_5483_(double x, double y, double z);

    /** vertex(matrix, x, y, z) */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { return m_5483_(x, y, z); }

    /** color */
    VertexConsumer m_6122_(int r, int g, int b, int a);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** endVertex */
    void m_5752_();
}
