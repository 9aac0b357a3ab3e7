// Stand-in for the game (host): the layer definitions of entity models, baked into model parts on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet
{
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /** The game's own layers that the mods bake: the player's. */
    public EntityModelSet()
    {
        register(ModelLayers.f_171162_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64));
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation layer)
    {
        LayerDefinition definition = roots.get(layer);
        if (definition == null)
            throw new IllegalArgumentException("No model for layer " + layer);
        return definition.m_171564_();
    }

    /** Keeps a layer definition, as the loading step does for each one the game and the mods register. */
    public void register(ModelLayerLocation layer, LayerDefinition definition)
    {
        roots.put(layer, definition);
    }
}
