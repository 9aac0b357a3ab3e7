/*
 * Draws a smoke grenade with the cylinder grenade model, then hands the same entity to
 * SmokeRenderer so its smoke is drawn with the same pose stack and partialTicks. The body texture
 * is picked from the entity's colour string.
 */
package renmelio.ava.entities.throwables.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import renmelio.ava.entities.throwables.SmokeGrenadeEntity;
import renmelio.ava.misc.AVAModelLayers;
import renmelio.ava.misc.renderers.SmokeRenderer;

@OnlyIn(Dist.CLIENT)
public class M18Renderer<S extends SmokeGrenadeEntity> extends ObjectRenderer<S>
{
	private static final ResourceLocation GREY = new ResourceLocation("ava", "textures/entities/m18_grey.png");
	private static final ResourceLocation PURPLE = new ResourceLocation("ava", "textures/entities/m18_purple.png");
	private static final ResourceLocation LIME = new ResourceLocation("ava", "textures/entities/m18_toxic.png");
	
	public M18Renderer(EntityRendererProvider.Context context)
	{
		super(context, new CylinderGrenadeModel(context.m_174023_(AVAModelLayers.CYLINDER_GRENADE)), null);
	}

	@Override
	public void m_7392_(S entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn)
	{
		super.m_7392_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
		// SmokeRenderer runs after the parent call, so the grenade body is submitted before the
		// smoke.
		SmokeRenderer.render(entityIn, matrixStackIn, partialTicks);
	}

	@Override
	public ResourceLocation m_5478_(S entity)
	{
		// "purple" and "lime" get their own textures, with lime using the m18_toxic file. "grey"
		// and every other value fall back to GREY.
		switch (entity.colour)
		{
		case "purple":
			return PURPLE;
		case "lime":
			return LIME;
		case "grey":
		default:
			return GREY;
		}
	}
}
