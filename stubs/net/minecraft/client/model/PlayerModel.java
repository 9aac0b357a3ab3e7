// Stand-in for the game (host): the model of a player.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T>
{
    public PlayerModel(ModelPart root)
    {
        super(root, RenderType::m_110458_);
    }

    /** The model with wide or slim arms; here the arms are the same. */
    public PlayerModel(ModelPart root, boolean slim)
    {
        this(root);
    }
}
