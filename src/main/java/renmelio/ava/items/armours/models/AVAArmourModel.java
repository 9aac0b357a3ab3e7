/*
 * Base humanoid model whose extra armour parts are child parts, looked up by name under the
 * vanilla head, body, arm and leg parts. CharacterArmour calls applySlot to choose which of the
 * eight parts are flagged for a slot. m_7695_ then syncs rotations through AVAClientUtil and
 * renders all eight parts.
 */
package renmelio.ava.items.armours.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import renmelio.ava.util.AVAClientUtil;

public abstract class AVAArmourModel<E extends LivingEntity> extends HumanoidModel<E>
{
    /**
     * Field initializers run after the super constructor, so the parent parts already exist here;
     * each named child must exist under its parent in the root passed in.
     */
    public final ModelPart armorHead = this.m_5585_().m_171324_("armorHead");
    public final ModelPart armorBody = this.f_102810_.m_171324_("armorBody");
    public final ModelPart armorRightArm = this.f_102811_.m_171324_("armorRightArm");
    public final ModelPart armorLeftArm = this.f_102812_.m_171324_("armorLeftArm");
    public final ModelPart armorRightLeg = this.f_102813_.m_171324_("armorRightLeg");
    /**
     * Each leg holds two children, a leg piece and a boot piece, so the LEGS and FEET slots can be
     * flagged separately.
     */
    public final ModelPart armorRightBoot = this.f_102813_.m_171324_("armorRightBoot");
    public final ModelPart armorLeftLeg = this.f_102814_.m_171324_("armorLeftLeg");
    public final ModelPart armorLeftBoot = this.f_102814_.m_171324_("armorLeftBoot");

    public AVAArmourModel(ModelPart root)
    {
        super(root, RenderType::m_110458_);
    }

    public AVAArmourModel applySlot(EquipmentSlot slotIn)
    {
        // All eight flags are cleared first so that parts set for a previous slot do not carry
        // over on this shared instance.
        this.armorHead.f_104207_ = false;
        this.armorBody.f_104207_ = false;
        this.armorRightArm.f_104207_ = false;
        this.armorLeftArm.f_104207_ = false;
        this.armorRightLeg.f_104207_ = false;
        this.armorLeftLeg.f_104207_ = false;
        this.armorRightBoot.f_104207_ = false;
        this.armorLeftBoot.f_104207_ = false;
        // Slots without a case, such as MAINHAND and OFFHAND, leave every part cleared.
        switch(slotIn)
        {
            case HEAD:
                this.armorHead.f_104207_ = true;
                break;
            case CHEST:
                this.armorBody.f_104207_ = true;
                this.armorRightArm.f_104207_ = true;
                this.armorLeftArm.f_104207_ = true;
                break;
            case LEGS:
                this.armorRightLeg.f_104207_ = true;
                this.armorLeftLeg.f_104207_ = true;
                break;
            case FEET:
                this.armorRightBoot.f_104207_ = true;
                this.armorLeftBoot.f_104207_ = true;
                break;
        }
        // Returns this so callers can hand the configured model straight back.
        return this;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
        // Called before any part is drawn, so every part uses the rotations AVAClientUtil copies
        // in.
        AVAClientUtil.copyArmourRotationFromBody(this);
        // All eight parts are passed to m_104301_ whatever the slot; the colour and alpha
        // arguments are not forwarded.
        this.armorHead.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        this.armorBody.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        this.armorRightArm.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        this.armorLeftArm.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        this.armorRightLeg.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        this.armorRightBoot.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        this.armorLeftLeg.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        this.armorLeftBoot.m_104301_(poseStack, buffer, packedLight, packedOverlay);
    }
}
