/*
 * Layer locations are built once as static constants, each an ava-namespaced name on the "main"
 * layer. The armour mesh starts from the plain humanoid mesh and adds child cubes under its named
 * parts, so each armour piece moves with the body part it hangs on.
 */
package renmelio.ava.misc;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The layers of the mod's entity and armour models, each given its definition on the client mod
 * bus.
 */
public class AVAModelLayers
{
    public static final ModelLayerLocation KIT = create("kit");
    public static final ModelLayerLocation CYLINDER_GRENADE = create("cylinder_grenade");
    public static final ModelLayerLocation STANDARD_ARMOUR = create("standard_armour");

    private static ModelLayerLocation create(String name)
    {
        return new ModelLayerLocation(new ResourceLocation("ava", name), "main");
    }

    /**
     * A humanoid whose head, body, arms and legs each carry an armour piece a little larger than
     * the part, and whose legs also carry boots, so AVAArmourModel finds every piece it shows.
     */
    public static LayerDefinition createStandardArmourLayer()
    {
        // Zero deformation and zero y offset keep the base body parts at normal size; the armour's
        // extra size comes only from the added cubes.
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition root = mesh.m_171576_();
        // Deformation grows every face outward, by 1.0 for plate and 0.5 for cloth. Where a boot
        // overlaps its leg, the leg cloth therefore sits under the boot plating.
        CubeDeformation plate = new CubeDeformation(1.0F);
        CubeDeformation cloth = new CubeDeformation(0.5F);
        root.m_171597_("head").m_171599_("armorHead", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, plate), PartPose.f_171404_);
        root.m_171597_("body").m_171599_("armorBody", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, plate), PartPose.f_171404_);
        root.m_171597_("right_arm").m_171599_("armorRightArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, plate), PartPose.f_171404_);
        root.m_171597_("left_arm").m_171599_("armorLeftArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, plate), PartPose.f_171404_);
        // Parts are looked up by the lower-cased side ("right_leg"), while child names keep the
        // capital ("armorRightLeg", "armorRightBoot").
        for (String side : new String[] {"Right", "Left"})
        {
            PartDefinition leg = root.m_171597_(side.toLowerCase() + "_leg");
            leg.m_171599_("armor" + side + "Leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, cloth), PartPose.f_171404_);
            // The boot spans only the lower half of the leg, y 6 to 12, and reuses the leg's
            // texture offset.
            leg.m_171599_("armor" + side + "Boot", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 6.0F, 4.0F, plate), PartPose.f_171404_);
        }
        // A 64 by 32 texture, the vanilla armour sheet size; every texture offset above must fit
        // inside it.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
