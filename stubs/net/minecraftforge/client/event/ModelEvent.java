// Stand-in for the mod loader (host): the model-loading events posted on the mod bus.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public abstract class ModelEvent extends Event
{
    /** The baked models by location, which listeners may replace. */
    public static class ModifyBakingResult extends ModelEvent
    {
        private final Map<ResourceLocation, BakedModel> models;

        public ModifyBakingResult(Map<ResourceLocation, BakedModel> models)
        {
            this.models = models;
        }

        public Map<ResourceLocation, BakedModel> getModels()
        {
            return models;
        }
    }

    /** Asks for extra models to load besides those of blocks and items. */
    public static class RegisterAdditional extends ModelEvent
    {
        private final List<ResourceLocation> models;

        public RegisterAdditional(List<ResourceLocation> models)
        {
            this.models = models;
        }

        public void register(ResourceLocation model)
        {
            models.add(model);
        }
    }
}
