/*
 * Supplies the Cotton Candy variant of the M4A1 gun model. It keeps every transform, animation and
 * quad-assembly step of M4A1Model and swaps only the magazine, slide, scope and lens meshes.
 * M4A1Model reaches those parts through its overridable getters, so the overrides here route its
 * quads to these locations. The fire mesh still comes from the inherited getFireModel.
 */
package renmelio.ava.misc.renderers.models.m4a1;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

import renmelio.ava.misc.Pair;

public class M4A1CottonCandyModel extends M4A1Model
{
	/**
	 * These static fields hide the same-named fields of M4A1Model rather than override them; the
	 * parent only uses them through the getter overrides below.
	 */
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "m4a1/m4a1_cotton_candy_magazine", "inventory");
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "m4a1/m4a1_cotton_candy_slide", "inventory");
	public static final ModelResourceLocation SCOPE = new ModelResourceLocation("ava", "m4a1/m4a1_cotton_candy_scope", "inventory");
	public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "m4a1/m4a1_cotton_candy_lens", "inventory");
	public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "m4a1/m4a1_cotton_candy_lens_ads", "inventory");

	public M4A1CottonCandyModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(origin, stack, world, entity);
	}

	@Override
	protected ModelResourceLocation getMagazine()
	{
		return MAGAZINE;
	}

	@Override
	protected ModelResourceLocation getSlide()
	{
		return SLIDE;
	}

	@Override
	protected ModelResourceLocation getScope()
	{
		return SCOPE;
	}

	/**
	 * Keeps the parent's pair order: the plain lens first, the ADS lens second.
	 */
	@Override
	protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
	{
		return Pair.of(LENS, LENS_ADS);
	}

	/**
	 * Registers the five locations returned above so they can be loaded as additional models.
	 */
	@Override
	public void addSpecialModels(ModelEvent.RegisterAdditional event)
	{
		event.register(MAGAZINE);
		event.register(SLIDE);
		event.register(SCOPE);
		event.register(LENS);
		event.register(LENS_ADS);
	}

}
