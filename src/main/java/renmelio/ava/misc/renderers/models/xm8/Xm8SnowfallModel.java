/*
 * Provides an XM8 variant whose magazine and slide parts come from the xm8_snowfall locations,
 * while animations, transforms, fire and lens parts stay as in Xm8Model. The inherited quad
 * building asks getMagazine and getSlide for its locations, so these two overrides are enough to
 * swap the parts.
 */
package renmelio.ava.misc.renderers.models.xm8;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class Xm8SnowfallModel extends Xm8Model {
    /**
     * These static fields hide Xm8Model's MAGAZINE and SLIDE instead of replacing them, so only
     * the getters below carry them into the quad code.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "xm8/xm8_snowfall_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "xm8/xm8_snowfall_slide", "inventory");

    public Xm8SnowfallModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    @Override
    protected ModelResourceLocation getMagazine() {
        return MAGAZINE;
    }

    @Override
    protected ModelResourceLocation getSlide() {
        return SLIDE;
    }

    /**
     * Skips super, so only the two snowfall locations are registered by this override.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event) {
        event.register(MAGAZINE);
        event.register(SLIDE);
    }
}
