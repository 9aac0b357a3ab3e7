/*
 * Gives the XM8 model a variant whose magazine and slide parts load from the xm8_frost locations,
 * with everything else inherited from Xm8Model. Xm8Model builds those part quads through
 * getMagazine and getSlide, so overriding the two getters is what brings the new locations into
 * use.
 */
package renmelio.ava.misc.renderers.models.xm8;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class Xm8FrostModel extends Xm8Model {
    /**
     * These hide Xm8Model's fields of the same names rather than overriding them, so the quad code
     * reaches them only through the getters below.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "xm8/xm8_frost_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "xm8/xm8_frost_slide", "inventory");

    public Xm8FrostModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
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
     * Does not call super, so this override registers only the two frost locations.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event) {
        event.register(MAGAZINE);
        event.register(SLIDE);
    }
}
