/*
 * A variant of the MP7A1 gun model that only swaps in its own magazine and slide part models. It
 * keeps the animations, transforms, fire model and lens models of MP7A1Model. The base class
 * builds the moving-part quads through getMagazine() and getSlide(), so overriding those two
 * getters is enough to change the parts. The override of addSpecialModels registers just these two
 * locations and does not call the base method.
 */
package renmelio.ava.misc.renderers.models.mp7a1;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class MP7A1LightModel extends MP7A1Model
{
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "mp7a1/mp7a1_light_magazine", "inventory");
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "mp7a1/mp7a1_light_slide", "inventory");

	public MP7A1LightModel(BakedModel originalModel, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(originalModel, stack, world, entity);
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
	public void addSpecialModels(ModelEvent.RegisterAdditional event)
	{
		event.register(MAGAZINE);
		event.register(SLIDE);
	}
}
