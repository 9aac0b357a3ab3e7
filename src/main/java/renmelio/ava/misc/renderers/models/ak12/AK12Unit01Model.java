/*
 * A variant of AK12Model that only swaps in its own magazine model location. getMagazine returns
 * MAGAZINE, and addSpecialModels registers that location. Because addSpecialModels does not call
 * super, this override registers nothing beyond that one location.
 */
package renmelio.ava.misc.renderers.models.ak12;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class AK12Unit01Model extends AK12Model
{
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "ak12/ak12_unit_01_magazine", "inventory");

    public AK12Unit01Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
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
