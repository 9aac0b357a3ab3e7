/*
 * A Beretta 92FS variant that keeps the parent's poses, animations, fire model and quad offsets
 * and changes only the slide and magazine models. The parent's quad builders call getSlide and
 * getMagazine, so the sports parts are moved with the same reload and fire offsets as the base
 * parts.
 */
package renmelio.ava.misc.renderers.models.beretta_92fs;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class Beretta92FSSportsModel extends Beretta92FSModel
{
	/**
	 * These fields hide the parent's fields of the same names; code that names
	 * Beretta92FSModel.MAGAZINE still gets the base location.
	 */
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "beretta_92fs/beretta_92fs_sports_slide", "inventory");
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "beretta_92fs/beretta_92fs_sports_magazine", "inventory");
	
	public Beretta92FSSportsModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(origin, stack, world, entity);
	}
	
	@Override
	protected ModelResourceLocation getSlide()
	{
		return SLIDE;
	}
	
	@Override
	protected ModelResourceLocation getMagazine()
	{
		return MAGAZINE;
	}

	/**
	 * Because super is not called, this replaces the base registrations.
	 */
	@Override
	public void addSpecialModels(ModelEvent.RegisterAdditional event) {
		event.register(SLIDE);
		event.register(MAGAZINE);
	}
}
