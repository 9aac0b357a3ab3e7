/*
 * Renders thrown objects. render pushes a pose, rotates it by the yaw and then the pitch, each
 * interpolated between the last tick and this one. It then draws the model into a buffer of the
 * model's render type for the texture, pops the pose, and lets the base renderer add its own
 * parts, such as a name tag.
 */
package renmelio.ava.entities.throwables.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws a thrown object with one entity model, turned by the entity's interpolated yaw and
 * pitch. The texture is the one given, unless a subclass picks one per entity.
 */
@OnlyIn(Dist.CLIENT)
public class ObjectRenderer<T extends Entity> extends EntityRenderer<T>
{
    protected final EntityModel<? super T> model;
    @Nullable
    private final ResourceLocation texture;

    public ObjectRenderer(EntityRendererProvider.Context context, EntityModel<? super T> model, @Nullable ResourceLocation texture)
    {
        super(context);
        this.model = model;
        this.texture = texture;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn)
    {
        stack.m_85836_();
        // Interpolation smooths motion between ticks: with partialTicks 0.5, a previous yaw of 10
        // and a current yaw of 20, the turn is 15 degrees.
        stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_())));
        stack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        model.m_7695_(stack, bufferIn.m_6299_(model.m_103119_(m_5478_(entity))), packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // The pose is popped before the base call so the rotations don't reach what the base
        // renderer draws.
        stack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, stack, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation m_5478_(T entity)
    {
        return texture;
    }
}
