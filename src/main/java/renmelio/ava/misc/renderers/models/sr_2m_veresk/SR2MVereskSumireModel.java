/*
 * Variant of the gun model that changes only the magazine: overriding getMagazine makes the
 * inherited magazine quads, and their reload movement, use a different sub-model.
 */
package renmelio.ava.misc.renderers.models.sr_2m_veresk;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class SR2MVereskSumireModel extends SR2MVereskModel
{
    /**
     * Hides the parent's MAGAZINE field; the parent's own getMagazine still returns the parent's
     * location.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "sr_2m_veresk/sr_2m_veresk_sumire_magazine", "inventory" );

    public SR2MVereskSumireModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    /**
     * Replaces the parent's registration, so this call registers only the variant magazine and
     * none of the fire or lens models.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
    }
}
