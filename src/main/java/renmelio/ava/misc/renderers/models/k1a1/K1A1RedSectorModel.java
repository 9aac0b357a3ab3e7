/*
 * Red Sector skin of K1A1Model: it keeps every pose, timeline and sub-model of the parent and
 * swaps only the magazine location, which getMagazineQuads picks up through getMagazine.
 */
package renmelio.ava.misc.renderers.models.k1a1;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class K1A1RedSectorModel extends K1A1Model
{
    /**
     * Hides the parent's MAGAZINE field; only code that goes through getMagazine sees this
     * location.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "k1a1/k1a1_red_sector_magazine", "inventory");

    public K1A1RedSectorModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    /**
     * Registers only this magazine, because this override does not call the parent's version.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
    }
}
