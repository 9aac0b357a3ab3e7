/*
 * Defines and draws the grenade model. createBodyLayer builds a single part named "grenade" from
 * two cubes on a 16 by 16 texture, the constructor finds it in the baked root, and render draws it
 * without animation.
 */
package renmelio.ava.entities.throwables.renderers;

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
 * A canister grenade standing upright: a 3 by 5 by 3 pixel body under a 2 by 1 by 2 fuse cap.
 */
@OnlyIn(Dist.CLIENT)
public class CylinderGrenadeModel extends EntityModel<Entity>
{
    private final ModelPart grenade;

    public CylinderGrenadeModel(ModelPart root)
    {
        this.grenade = root.m_171324_("grenade");
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        // The body covers x and z -1.5 to 1.5 and heights 0 to 5, and the cap covers heights 5 to
        // 6. The body's texture takes 2×(3+3)=12 by 3+5=8 pixels from (0, 0), so the cap's texture
        // starts at row 8 to stay clear of it.
        mesh.m_171576_().m_171599_("grenade", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F).m_171514_(0, 8).m_171481_(-1.0F, 5.0F, -1.0F, 2.0F, 1.0F, 2.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
        grenade.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
