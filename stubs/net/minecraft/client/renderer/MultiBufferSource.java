// Stand-in for the game (host): gives a vertex buffer for each render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource
{
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);
}
