// Stand-in for the game (host): a model part to be baked, with its pose and its named children.
package net.minecraft.client.model.geom.builders;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition
{
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new HashMap<>();

    PartDefinition(PartPose pose)
    {
        this.pose = pose;
    }

    /** addOrReplaceChild */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose)
    {
        // The cubes are dropped in this stub, unlike the game, which keeps them and bakes them
        // into the part's boxes.
        PartDefinition child = new PartDefinition(pose);
        children.put(name, child);
        return child;
    }

    /** getChild */
    public PartDefinition m_171597_(String name)
    {
        return children.get(name);
    }

    /** bake */
    public ModelPart m_171583_(int textureWidth, int textureHeight)
    {
        Map<String, ModelPart> baked = new HashMap<>();
        children.forEach((name, child) -> baked.put(name, child.m_171583_(textureWidth, textureHeight)));
        ModelPart part = new ModelPart(baked);
        part.f_104200_ = pose.x;
        part.f_104201_ = pose.y;
        part.f_104202_ = pose.z;
        part.f_104203_ = pose.xRot;
        part.f_104204_ = pose.yRot;
        part.f_104205_ = pose.zRot;
        return part;
    }
}
