// Stand-in for the game (host): the renderer's global draw state; drawing is a host part, so the calls do nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Every call below is empty; the real ones change GL state.
 */
public class RenderSystem
{
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();

    /** getModelViewStack: the transform of what is drawn in screens */
    public static PoseStack m_157191_() { return MODEL_VIEW_STACK; }

    /** applyModelViewMatrix: hands the model-view stack to the shaders */
    public static void m_157182_() {}

    /** enableBlend */
    public static void m_69478_() {}

    /** defaultBlendFunc */
    public static void m_69453_() {}

    /** disableBlend */
    public static void m_69461_() {}

    /** setShader */
    public static void m_157427_(Supplier<ShaderInstance> shader) {}

    /** setShaderTexture */
    public static void m_157456_(int unit, ResourceLocation texture) {}

    /** enableDepthTest */
    public static void m_69482_() {}

    /** setShaderColor */
    public static void m_157429_(float r, float g, float b, float a) {}
}
