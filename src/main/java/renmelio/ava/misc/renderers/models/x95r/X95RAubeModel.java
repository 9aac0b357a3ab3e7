/*
 * Variant of X95RModel that swaps in its own magazine, handle and lens models while keeping the
 * inherited animations, transforms and quad assembly. The lens comes as a pair whose second member
 * is the lens_ads model, as in the base class. The fire model stays the base FIRE location, and
 * addSpecialModels registers all five locations these getters can return.
 */
package renmelio.ava.misc.renderers.models.x95r;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

import renmelio.ava.misc.Pair;

public class X95RAubeModel extends X95RModel
{
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "x95r/x95r_aube_magazine", "inventory");
    public static final ModelResourceLocation HANDLE = new ModelResourceLocation("ava", "x95r/x95r_aube_handle", "inventory");
    public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "x95r/x95r_aube_lens", "inventory");
    public static final ModelResourceLocation LENS_ADS_AUBE = new ModelResourceLocation("ava", "x95r/x95r_aube_lens_ads", "inventory");

    public X95RAubeModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
    {
        // This keeps the base class's order: the plain lens first, then the lens_ads model.
        return Pair.of(LENS, LENS_ADS_AUBE);
    }

    @Override
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    @Override
    protected ModelResourceLocation getHandle()
    {
        return HANDLE;
    }

    @Override
    protected ModelResourceLocation getFireModel()
    {
        // FIRE is not redeclared here, so this resolves to X95RModel.FIRE. That is why FIRE
        // appears in the registration below.
        return FIRE;
    }

    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        // This registers its own full set instead of calling the base method, so every location
        // the getters above return is listed, including the inherited FIRE.
        event.register(MAGAZINE);
        event.register(HANDLE);
        event.register(FIRE);
        event.register(LENS);
        event.register(LENS_ADS_AUBE);
    }
}
