/*
 * Builds and draws the kit case. createBodyLayer defines one cube named "kit" on a 32 by 32
 * texture, the constructor finds that cube in the baked root, and each render call draws it with
 * the caller's pose, light and colour.
 */
package renmelio.ava.entities.objects.kits.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A kit case lying on the ground: one box of 8 by 4 by 6 pixels, with its bottom at the entity's
 * feet.
 */
@OnlyIn(Dist.CLIENT)
public class KitModel<T extends Entity> extends EntityModel<T>
{
    private final ModelPart kit;

    public KitModel(ModelPart root)
    {
        // The name must match the child added in createBodyLayer, or the lookup fails.
        this.kit = root.m_171324_("kit");
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        // The box spans x -4 to 4 and z -3 to 3, centred on the entity. Its texture takes
        // 2×(6+8)=28 by 6+4=10 pixels from the corner (0, 0), which fits the 32 by 32 sheet.
        mesh.m_171576_().m_171599_("kit", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, 0.0F, -3.0F, 8.0F, 4.0F, 6.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    /**
     * Left empty because the case has no moving parts.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
        kit.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
