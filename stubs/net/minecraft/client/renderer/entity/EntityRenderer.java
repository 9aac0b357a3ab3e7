// Stand-in for the game (host): draws one kind of entity; the base draws only the name tag, a host part.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity>
{
    protected EntityRenderer(EntityRendererProvider.Context context)
    {
    }

    /** render */
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {}

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
