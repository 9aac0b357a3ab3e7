/*
 * Draws every KitEntity with one shared KitModel and picks the ammo or first-aid texture by
 * subclass. The model is rotated by the entity's interpolated yaw, less 90 degrees, and by its
 * pitch, then rendered untinted with full alpha.
 */
package renmelio.ava.entities.objects.kits.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import renmelio.ava.entities.objects.kits.AmmoKitEntity;
import renmelio.ava.entities.objects.kits.KitEntity;
import renmelio.ava.misc.AVAModelLayers;

@OnlyIn(Dist.CLIENT)
public class KitRenderer extends EntityRenderer<KitEntity>
{
    private static final ResourceLocation AMMO_KIT = new ResourceLocation("ava", "textures/entities/ammo_kit.png");
    private static final ResourceLocation FIRST_AID_KIT = new ResourceLocation("ava", "textures/entities/first_aid_kit.png");
    /**
     * Built once from the AVAModelLayers.KIT layer and reused for every kit, so only the texture
     * tells the kinds apart.
     */
    private final KitModel kitModel;

    public KitRenderer(EntityRendererProvider.Context context)
    {
        super(context);
        this.kitModel = new KitModel<>(context.m_174023_(AVAModelLayers.KIT));
    }

    @Override
    public void m_7392_(KitEntity entityIn, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn)
    {
        stack.m_85836_();
        // Subtracting 90 means a yaw of 90 draws the model unrotated about f_252436_.
        stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entityIn.f_19859_, entityIn.m_146908_()) - 90.0F));
        stack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entityIn.f_19860_, entityIn.m_146909_())));
        // The four 1s keep red, green, blue and alpha at full, so the texture shows unchanged.
        kitModel.m_7695_(stack, bufferIn.m_6299_(kitModel.m_103119_(m_5478_(entityIn))), packedLightIn, OverlayTexture.f_118083_, 1, 1, 1, 1);
        stack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(KitEntity entity)
    {
        // Any kit that is not an AmmoKitEntity, including any other subclass, gets the first-aid
        // texture.
        return entity instanceof AmmoKitEntity ? AMMO_KIT : FIRST_AID_KIT;
    }
}
