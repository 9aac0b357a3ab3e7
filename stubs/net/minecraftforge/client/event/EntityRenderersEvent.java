// Stand-in for the mod loader (host): the entity-rendering events posted on the mod bus.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event
{
    public static class RegisterLayerDefinitions extends EntityRenderersEvent
    {
        private final EntityModelSet modelSet;

        public RegisterLayerDefinitions(EntityModelSet modelSet)
        {
            this.modelSet = modelSet;
        }

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition)
        {
            modelSet.register(layer, definition.get());
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent
    {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers;

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers)
        {
            this.providers = providers;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider)
        {
            providers.put(type, provider);
        }
    }
}
