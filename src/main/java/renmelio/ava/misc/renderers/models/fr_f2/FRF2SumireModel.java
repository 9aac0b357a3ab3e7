/*
 * Renders the Sumire variant of the FR-F2 by pointing the magazine and slide at its own models.
 * All poses and animations come from FRF2Model, whose quad methods reach these locations through
 * the overridden getters.
 */
package renmelio.ava.misc.renderers.models.fr_f2;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class FRF2SumireModel extends FRF2Model
{
    /**
     * These hide the FRF2Model fields with the same names, so inherited code uses them only
     * through getMagazine and getSlide.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "fr_f2/fr_f2_sumire_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "fr_f2/fr_f2_sumire_slide", "inventory");

    public FRF2SumireModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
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
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        // Only this variant's locations are registered, which lets them be baked and loaded by the
        // inherited magazine and slide quad code.
        event.register(MAGAZINE);
        event.register(SLIDE);
    }
}
