/*
 * Variant of the CZ Evo3 model that keeps all inherited animation, transforms and quad building
 * and changes only the magazine. getMagazine returns this class's location, so the parent's
 * getMagazineQuads moves this magazine instead.
 */
package renmelio.ava.misc.renderers.models.cz_evo3;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class CZEvo3CottonCandyModel extends CZEvo3Model
{
    /**
     * Registered in addSpecialModels so a baked model exists under this location when
     * getMagazineQuads looks it up.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "cz_evo3/cz_evo3_cotton_candy_magazine", "inventory");

    public CZEvo3CottonCandyModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
    }
}
