/*
 * Variant of X95RModel that replaces only the magazine and handle models. It inherits lens, fire,
 * animations and transforms, and its addSpecialModels registers just the two locations it
 * introduces, without calling the base registration.
 */
package renmelio.ava.misc.renderers.models.x95r;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class X95RChristmasModel extends X95RModel
{
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "x95r/x95r_christmas_magazine", "inventory");
    /**
     * These hide the base class's same-named constants. They reach rendering only through the
     * overridden getMagazine and getHandle.
     */
    public static final ModelResourceLocation HANDLE = new ModelResourceLocation("ava", "x95r/x95r_christmas_handle", "inventory");

    public X95RChristmasModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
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
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        // Only the two locations defined in this class are listed. The lens and fire locations the
        // inherited getters return are not registered here.
        event.register(MAGAZINE);
        event.register(HANDLE);
    }
}
