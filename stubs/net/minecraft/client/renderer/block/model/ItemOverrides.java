// Stand-in for the game (host): picks the model shown for a particular item stack.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemOverrides
{
    protected ItemOverrides()
    {
    }

    /** resolve: with no overrides, the model itself. */
    public BakedModel m_173464_(BakedModel model, ItemStack stack, ClientLevel level, LivingEntity entity, int seed)
    {
        return model;
    }
}
