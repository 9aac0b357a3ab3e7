/*
 * Supplies the Sumire variant of the M4A1 gun model. It reuses M4A1Model's transforms, animation
 * tables and reload-driven quad shifts and changes only the magazine, slide, scope and lens
 * meshes. The parent looks these parts up solely through the getters overridden here, which is how
 * the Sumire meshes replace the defaults. The fire mesh still comes from the inherited
 * getFireModel.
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

public class M4A1SumireModel extends M4A1Model
{
	/**
	 * Hide the parent's same-named static fields; the getter overrides below are what make
	 * M4A1Model use them.
	 */
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "m4a1/m4a1_sumire_magazine", "inventory");
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "m4a1/m4a1_sumire_slide", "inventory");
	public static final ModelResourceLocation SCOPE = new ModelResourceLocation("ava", "m4a1/m4a1_sumire_scope", "inventory");
	public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "m4a1/m4a1_sumire_lens", "inventory");
	public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "m4a1/m4a1_sumire_lens_ads", "inventory");

	public M4A1SumireModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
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
	 * Pair order matches the parent: the plain lens first, the ADS lens second.
	 */
	@Override
	protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
	{
		return Pair.of(LENS, LENS_ADS);
	}

	/**
	 * Registers the five locations returned above as additional models.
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
