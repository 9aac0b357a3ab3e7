/*
 * Draws a GunItemEntity by rendering its stack with the item renderer in the FIXED transform,
 * inside AVAClientUtil.forceEnableFastAssets. The stack is lifted by 0.035, shrunk to 0.6, turned
 * to the entity's yaw interpolated by partialTicks, and tipped 90 degrees about f_252529_.
 */
package renmelio.ava.entities.objects.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import renmelio.ava.util.AVAClientUtil;

public class GunItemEntityRenderer extends EntityRenderer<GunItemEntity>
{
    public GunItemEntityRenderer(EntityRendererProvider.Context context)
    {
        super(context);
    }

    @Override
    public void m_7392_(GunItemEntity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        // Pushed here and popped at the end, so these transforms reach only this item.
        stack.m_85836_();
        stack.m_252880_(0, 0.035F, 0);
        float scale = 0.6F;
        stack.m_85841_(scale, scale, scale);
        stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_())));
        stack.m_252781_(Axis.f_252529_.m_252977_(90));
        AVAClientUtil.forceEnableFastAssets(() -> minecraft.m_91291_().m_174269_(entity.getStack(), ItemTransforms.TransformType.FIXED, packedLightIn, OverlayTexture.f_118083_, stack, bufferIn, entity.m_19879_()));
        stack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(GunItemEntity entity)
    {
        // m_7392_ never asks for this, since the stack is drawn from its own model, so no texture
        // is returned.
        return null;
    }
}
