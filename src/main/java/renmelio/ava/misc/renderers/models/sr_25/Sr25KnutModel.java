/*
 * Swaps a different magazine and slide model into the Sr25Model rendering. The parent's
 * quad-building code looks up these parts through the two overridden getters, so the parent's
 * animations and transforms apply unchanged to the new parts.
 */
package renmelio.ava.misc.renderers.models.sr_25;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class Sr25KnutModel extends Sr25Model
{
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "sr_25/sr_25_knut_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "sr_25/sr_25_knut_slide", "inventory");

    public Sr25KnutModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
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
     * Registers only this variant's two locations and does not call super, so the parent's own
     * MAGAZINE and SLIDE are not registered from here.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
        event.register(SLIDE);
    }
}
