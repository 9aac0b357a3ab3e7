// Stand-in for the game (host): draws a humanoid mob with its model and what it holds and wears; drawing is a host part.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M>
{
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius)
    {
        // Unlike the game, no head, elytra or held-item layers are added.
        super(context, model, shadowRadius);
    }
}
