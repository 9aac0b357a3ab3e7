// Stand-in for the game (host): a part of an entity model with its children; drawing does nothing here.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart
{
    /** x, y, z */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot */
    public float f_104203_, f_104204_, f_104205_;
    /** visible */
    public boolean f_104207_ = true;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children)
    {
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name)
    {
        ModelPart part = children.get(name);
        if (part == null)
            throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** hasChild */
    public boolean m_233562_(String name) { return children.containsKey(name); }

    /** copyFrom */
    public void m_104315_(ModelPart part)
    {
        f_104203_ = part.f_104203_;
        f_104204_ = part.f_104204_;
        f_104205_ = part.f_104205_;
        f_104200_ = part.f_104200_;
        f_104201_ = part.f_104201_;
        f_104202_ = part.f_104202_;
    }

    /** render */
    public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) {}

    /** render with a colour */
    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {}
}
