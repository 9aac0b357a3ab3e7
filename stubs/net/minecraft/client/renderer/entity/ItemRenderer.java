// Stand-in for the game (host): draws item stacks. The item's model is resolved for the stack and moved for the
// display context; its quads are what would be drawn, and drawing is a host part.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer
{
    private final ModelManager modelManager;
    /** blitOffset: how far toward the viewer items in screens are drawn */
    public float f_115093_;

    public ItemRenderer(ModelManager modelManager)
    {
        this.modelManager = modelManager;
    }

    /** renderGuiItem: the item in a screen at x, y, at full brightness */
    public void m_115123_(ItemStack stack, int x, int y)
    {
        PoseStack poseStack = new PoseStack();
        poseStack.m_252880_(x, y, f_115093_);
        m_174269_(stack, ItemTransforms.TransformType.GUI, 0xF000F0, OverlayTexture.f_118083_, poseStack, type -> null, 0);
    }

    /** renderStatic */
    public void m_174269_(ItemStack stack, ItemTransforms.TransformType type, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffers, int seed)
    {
        if (stack.m_41619_())
            return;
        BakedModel model = modelManager.m_119422_(new ModelResourceLocation(BuiltInRegistries.ITEM.m_7981_(stack.m_41720_()), "inventory"));
        BakedModel resolved = model.m_7343_() == null ? model : model.m_7343_().m_173464_(model, stack, null, null, seed);
        if (resolved == null)
            return;
        poseStack.m_85836_();
        boolean leftHand = type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND || type == ItemTransforms.TransformType.THIRD_PERSON_LEFT_HAND;
        // The game draws the quads of every side and of none; this stub only fetches the unculled
        // ones and draws nothing.
        resolved.applyTransform(type, poseStack, leftHand).m_213637_(null, null, RandomSource.m_216327_());
        poseStack.m_85849_();
    }

    /** renderGuiItemDecorations: the stack's count and durability over the item; drawing is a host part */
    public void m_115169_(Font font, ItemStack stack, int x, int y) {}
}
