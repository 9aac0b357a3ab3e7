/*
 * The Dreamcatcher variant keeps every animation and quad rule of Remington870Model and swaps only
 * the bullet and forearm model locations. The parent's getBulletQuads and getForearmQuads read
 * these locations through the two overridden getters. addSpecialModels registers only this
 * variant's pair.
 */
package renmelio.ava.misc.renderers.models.remington870;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;

public class Remington870DreamcatcherModel extends Remington870Model
{
    public static final ModelResourceLocation BULLET = new ModelResourceLocation("ava", "remington870/remington870_dreamcatcher_bullet", "inventory");
    public static final ModelResourceLocation FOREARM = new ModelResourceLocation("ava", "remington870/remington870_dreamcatcher_forearm", "inventory");

    public Remington870DreamcatcherModel(BakedModel base, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(base, stack, world, entity);
    }

    @Override
    protected ModelResourceLocation getBullet()
    {
        return BULLET;
    }

    @Override
    protected ModelResourceLocation getForearm()
    {
        return FOREARM;
    }

    /**
     * super is not called here, so this instance registers only the two Dreamcatcher locations.
     * The parent's pair is never requested through this variant's getters, so it is not needed.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(BULLET);
        event.register(FOREARM);
    }
}
