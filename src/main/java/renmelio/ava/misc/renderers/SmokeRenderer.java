/*
 * Draws a smoke grenade's cloud as a cluster of textured quads tinted with the entity's colour.
 * Size and opacity follow a grow, hold and fade progress, worked out from rangeTravelled against
 * the entity's two phase thresholds. That progress is smoothed per entity through the shared
 * AnimationFactory.SMOKE map. One central quad is drawn, then ten larger ones offset along the
 * three axes. Each draw builds and flushes a single quad through the shared tesselator.
 */
package renmelio.ava.misc.renderers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

import renmelio.ava.entities.throwables.SmokeGrenadeEntity;
import renmelio.ava.util.AVAClientUtil;

@OnlyIn(Dist.CLIENT)
public class SmokeRenderer 
{
	public static final ResourceLocation SMOKE = new ResourceLocation("ava:textures/entities/smoke.png");
	
	public static void render(SmokeGrenadeEntity entityIn, PoseStack stack, float partialTicks)
	{
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		// With no local player, the method returns before any render state is changed.
		if (player == null)
			return;
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		RenderSystem.m_157456_(0, SMOKE);
		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder bufferbuilder = tessellator.m_85915_();
		AVAClientUtil.drawTransparent(true);
		RenderSystem.m_69482_();
		stack.m_252781_(minecraft.m_91290_().f_114358_.m_253121_());
		int[] rgb = entityIn.rgb;
		// Positive while the smoke grows, 1 while it holds, negative while it fades out
		float progress = 1.0F;
		// Example: phase[0]=20 and rangeTravelled=5 give 0.25. With phase[1]=100, range 200 and
		// rangeTravelled 150, the result is -(50/100) = -0.5.
		if (entityIn.rangeTravelled < entityIn.phase[0])
			progress = (float) entityIn.rangeTravelled / entityIn.phase[0];
		else if (entityIn.rangeTravelled >= entityIn.phase[1])
			progress = -(float) (entityIn.rangeTravelled - entityIn.phase[1]) / (entityIn.getRange() - entityIn.phase[1]);
		// The factory is created once per entity, starting at 0, so its smoothing state carries
		// across frames.
		float finalProgress = AnimationFactory.SMOKE.computeIfAbsent(entityIn, entity -> new AnimationFactory(0)).lerpF(partialTicks, progress);
		// Takes |finalProgress| and swaps the two endpoints by sign, so a growing cloud and a
		// fading cloud run between 0 and the target value in opposite directions.
		Function<Float, Float> calculateFactor = to -> Mth.m_14179_(Math.abs(finalProgress), finalProgress > 0 ? 0 : to, finalProgress > 0 ? to : 0);
		// Colour channels are scaled from 0–255 to 0–1, and alpha follows the same factor with a
		// target of 1.
		RenderSystem.m_157429_(rgb[0] / 255.0F, rgb[1] / 255.0F, rgb[2] / 255.0F, calculateFactor.apply(1.0F));
		stack.m_85836_();
		float scale = calculateFactor.apply(8.0F * entityIn.size);
		stack.m_85841_(scale, scale, scale);
		draw(bufferbuilder, tessellator, stack);
		stack.m_85849_();
		// The outer puffs use 11 times the entity size, where the central one uses 8.
		scale = calculateFactor.apply(11.0F * entityIn.size);
		float offset = 2.0F;
		// x and z each take -3, -1, 1 and 3, and y takes -1 and 1. Divided by an offset of 2, this
		// places puffs at ±0.5 and ±1.5 on x and z and at ±0.5 on y. The translation comes before
		// the scale, so these positions are not scaled.
		for (int x = -3; x < 4; x += 2)
		{
			stack.m_85836_();
			stack.m_252880_(x / offset, 0.0F, 0.0F);
			stack.m_85841_(scale, scale, scale);
			draw(bufferbuilder, tessellator, stack);
			stack.m_85849_();
		}
		for (int y = -1; y < 2; y += 2)
		{
			stack.m_85836_();
			stack.m_252880_(0.0F, y / offset, 0.0F);
			stack.m_85841_(scale, scale, scale);
			draw(bufferbuilder, tessellator, stack);
			stack.m_85849_();
		}
		for (int z = -3; z < 4; z += 2)
		{
			stack.m_85836_();
			stack.m_252880_(0.0F, 0.0F, z / offset);
			stack.m_85841_(scale, scale, scale);
			draw(bufferbuilder, tessellator, stack);
			stack.m_85849_();
		}
		// Turns transparency off again after every draw, matching the drawTransparent(true) call
		// before any quad.
		AVAClientUtil.drawTransparent(false);
	}

	private static void draw(BufferBuilder bufferbuilder, Tesselator tessellator, PoseStack stack)
	{
		// Each quad is 0.5 units square, centred on the origin in the z=0 plane, with UVs covering
		// the whole texture. It is passed with the current pose matrix, and the tesselator flushes
		// it immediately.
		Matrix4f matrix = stack.m_85850_().m_252922_();
		bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
		bufferbuilder.m_252986_(matrix, -0.25F, 0.25F, 0).m_7421_(0, 1).m_5752_();
		bufferbuilder.m_252986_(matrix,  0.25F, 0.25F, 0).m_7421_(1, 1).m_5752_();
		bufferbuilder.m_252986_(matrix,  0.25F,-0.25F, 0).m_7421_(1, 0).m_5752_();
		bufferbuilder.m_252986_(matrix, -0.25F,-0.25F, 0).m_7421_(0, 0).m_5752_();
		tessellator.m_85914_();
	}
}
