/*
 * Draws a hand grenade by rendering the item stack of its weapon, shrunk to half size and turned
 * to the entity's blended angles, rather than using a dedicated model. Stacks are kept in a static
 * map, so each weapon item gets one stack that later frames reuse.
 */
package renmelio.ava.entities.throwables.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import renmelio.ava.entities.throwables.HandGrenadeEntity;

@OnlyIn(Dist.CLIENT)
public class M67Renderer extends EntityRenderer<HandGrenadeEntity>
{
	/**
	 * The map is shared by every instance of this renderer, and entries are never removed, so it
	 * grows by one stack per distinct weapon item rendered.
	 */
	private static final Map<Item, ItemStack> ITEM_STACKS = new HashMap<>();
	
	public M67Renderer(EntityRendererProvider.Context context)
	{
		super(context);
	}

	@Override
	public void m_7392_(HandGrenadeEntity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn)
	{
		// The scale and both rotations are applied between m_85836_ and m_85849_, which bracket
		// every pose change made here.
		stack.m_85836_();
		float scale = 0.5f;
		stack.m_85841_(scale, scale, scale);
		// Both rotations blend an older angle field with the current angle by partialTicks,
		// applied on the f_252436_ axis first and then on f_252529_.
		stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_())));
		stack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
		Item item = entity.getWeapon();
		ItemStack model = ITEM_STACKS.computeIfAbsent(item, key -> new ItemStack(item));
		// The stack is drawn with the HEAD transform, the incoming light value,
		// OverlayTexture.f_118083_ and the entity's m_19879_() value as the final argument.
		Minecraft.m_91087_().m_91291_().m_174269_(model, ItemTransforms.TransformType.HEAD, packedLightIn, OverlayTexture.f_118083_, stack, bufferIn, entity.m_19879_());
		stack.m_85849_();
	}

	@Override
	public ResourceLocation m_5478_(HandGrenadeEntity entity)
	{
		// No texture is returned, since all drawing goes through the item renderer call above.
		return null;
	}
}
