/*
 * A variant of the MP7A1 gun model with its own magazine, slide and fire part models. It inherits
 * the animations, transforms and part-moving code of MP7A1Model. The base class reaches every part
 * through overridable getters, so this variant needs only to return its own locations. Its lens
 * pair carries no normal lens model and reuses the base LENS_ADS location.
 */
package renmelio.ava.misc.renderers.models.mp7a1;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

import renmelio.ava.misc.Pair;

public class MP7A1ValkyrieModel extends MP7A1Model
{
	/**
	 * These are private and hide the base class's public fields of the same names. Other code sees
	 * the variant's parts only through the getters.
	 */
	private static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "mp7a1/mp7a1_valkyrie_magazine", "inventory");
	private static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "mp7a1/mp7a1_valkyrie_slide", "inventory");
	private static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "mp7a1/mp7a1_valkyrie_fire", "inventory");

	public MP7A1ValkyrieModel(BakedModel originalModel, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
		super(originalModel, stack, world, entity);
	}

	@Override
	protected ModelResourceLocation getFireModel()
	{
		return FIRE;
	}

	/**
	 * null as the first element means this variant has no normal lens model. The second element
	 * keeps the base class's LENS_ADS location.
	 */
	@Override
	protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
	{
		return Pair.of(null, LENS_ADS);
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

	/**
	 * Registers only the three part locations this class declares and does not call the base
	 * method.
	 */
	@Override
	public void addSpecialModels(ModelEvent.RegisterAdditional event)
	{
		event.register(MAGAZINE);
		event.register(SLIDE);
		event.register(FIRE);
	}
}
