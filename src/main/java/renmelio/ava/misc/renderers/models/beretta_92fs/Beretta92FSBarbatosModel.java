/*
 * A Beretta 92FS variant that keeps every pose, animation and quad offset of the parent and
 * changes only the slide and magazine models. The parent's getSlideQuads and getMagazineQuads read
 * getSlide and getMagazine, so overriding those two hooks makes the variant parts move exactly
 * like the base ones. FIRE and the animations are inherited as they are.
 */
package renmelio.ava.misc.renderers.models.beretta_92fs;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class Beretta92FSBarbatosModel extends Beretta92FSModel
{
    /**
     * These fields hide the parent's SLIDE and MAGAZINE of the same names, so code that names
     * Beretta92FSModel.SLIDE still gets the base location.
     */
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "beretta_92fs/beretta_92fs_barbatos_slide", "inventory");
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "beretta_92fs/beretta_92fs_barbatos_magazine", "inventory");

    public Beretta92FSBarbatosModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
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
     * Replaces the base registrations rather than adding to them, because super is not called.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(SLIDE);
        event.register(MAGAZINE);
    }
}
