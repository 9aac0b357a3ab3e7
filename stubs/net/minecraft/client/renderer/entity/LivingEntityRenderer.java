// Stand-in for the game (host): draws a living entity with its model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
{
    /**
     * Unlike the game, no render layers are kept.
     */
    private final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius)
    {
        super(context);
        this.model = model;
    }

    /** getModel */
    public M m_7200_()
    {
        return model;
    }
}
