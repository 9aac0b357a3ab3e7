/*
 * Supplies the magazine and slide part models for one pistol variant, reusing all rendering
 * behaviour inherited from P226Model and overriding only where those two parts come from. The
 * getters and addSpecialModels use the same two constants, so the parts the getters name are also
 * the ones registered as additional models.
 */
package renmelio.ava.misc.renderers.models.sw1911;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

import renmelio.ava.misc.renderers.models.p226.P226Model;

public class SW1911ColtModel extends P226Model
{
    /**
     * Both locations use the "ava" namespace, the sw1911_colt folder and the "inventory" variant.
     * A location changed here changes what the getters return and what addSpecialModels registers.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "sw1911_colt/sw1911_colt_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "sw1911_colt/sw1911_colt_slide", "inventory");

    public SW1911ColtModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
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
        // This registers exactly the two constants the getters return, and does not add the base
        // class's locations.
        event.register(MAGAZINE);
        event.register(SLIDE);
    }
}
