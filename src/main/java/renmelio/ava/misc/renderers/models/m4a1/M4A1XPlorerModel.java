/*
 * Supplies the XPlorer variant of the M4A1 gun model. Unlike the other M4A1 skins it replaces the
 * fire mesh as well as the magazine, slide, scope and lens, while all poses, animations and reload
 * shifts stay inherited from M4A1Model. The parent reads every part through the getters overridden
 * here, so these overrides alone switch it to the XPlorer locations.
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

public class M4A1XPlorerModel extends M4A1Model
{
	/**
	 * These static fields shadow M4A1Model's fields; the ADS lens has its own name here, but it
	 * fills the same slot as LENS_ADS elsewhere.
	 */
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "m4a1/m4a1_xplorer_magazine", "inventory");
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "m4a1/m4a1_xplorer_slide", "inventory");
	public static final ModelResourceLocation SCOPE = new ModelResourceLocation("ava", "m4a1/m4a1_xplorer_scope", "inventory");
	public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "m4a1/m4a1_xplorer_fire", "inventory");
	public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "m4a1/m4a1_xplorer_lens", "inventory");
	public static final ModelResourceLocation LENS_ADS_XPLORER = new ModelResourceLocation("ava", "m4a1/m4a1_xplorer_lens_ads", "inventory");
	public M4A1XPlorerModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(origin, stack, world, entity);
	}

	/**
	 * Plain lens first and ADS lens second, the same order the parent uses.
	 */
	@Override
	protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
	{
		return Pair.of(LENS, LENS_ADS_XPLORER);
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
	 * Registers all six locations this class returns, including its own fire mesh, so each can be
	 * loaded as an additional model.
	 */
	@Override
	public void addSpecialModels(ModelEvent.RegisterAdditional event)
	{
		event.register(MAGAZINE);
		event.register(SLIDE);
		event.register(SCOPE);
		event.register(FIRE);
		event.register(LENS);
		event.register(LENS_ADS_XPLORER);
	}

	@Override
	protected ModelResourceLocation getFireModel()
	{
		return FIRE;
	}
}
