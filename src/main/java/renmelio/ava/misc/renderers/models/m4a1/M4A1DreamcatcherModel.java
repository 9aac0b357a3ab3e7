/*
 * Supplies the Dreamcatcher variant of the M4A1 gun model by swapping the part meshes while
 * inheriting all poses, animations and reload-driven quad shifts from M4A1Model. The parent
 * fetches its magazine, slide, scope and lens only through the getters overridden here, so these
 * overrides are what put the Dreamcatcher meshes on screen. The fire mesh is left to the inherited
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

public class M4A1DreamcatcherModel extends M4A1Model
{
	/**
	 * These static fields shadow M4A1Model's fields of the same names; they take effect only
	 * because the getters below return them.
	 */
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "m4a1/m4a1_dreamcatcher_magazine", "inventory");
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "m4a1/m4a1_dreamcatcher_slide", "inventory");
	public static final ModelResourceLocation SCOPE = new ModelResourceLocation("ava", "m4a1/m4a1_dreamcatcher_scope", "inventory");
	public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "m4a1/m4a1_dreamcatcher_lens", "inventory");
	public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "m4a1/m4a1_dreamcatcher_lens_ads", "inventory");

	public M4A1DreamcatcherModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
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
	 * Same pair order as the parent: the plain lens first, then the ADS lens.
	 */
	@Override
	protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
	{
		return Pair.of(LENS, LENS_ADS);
	}

	/**
	 * Registers exactly the five locations this class returns so they exist as additional models.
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
