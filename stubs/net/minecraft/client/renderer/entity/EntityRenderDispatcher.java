// Stand-in for the game (host): holds the renderer of each entity type and the camera.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;

public class EntityRenderDispatcher
{
    /** camera */
    public final Camera f_114358_ = new Camera();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private PlayerRenderer playerRenderer;

    /** getRenderer: the player renderer for players, else the renderer made for the entity's type (null if none) */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity)
    {
        // One renderer for every player; the game picks the wide- or slim-armed one by the
        // player's skin model.
        if (entity instanceof AbstractClientPlayer)
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** getItemInHandRenderer */
    public ItemInHandRenderer m_234586_()
    {
        return itemInHandRenderer;
    }

    /** The loading step: the mods register a provider per entity type, and each renderer is made from it. */
    public void createRenderers(ItemRenderer itemRenderer, EntityModelSet modelSet)
    {
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        ModLoader.postModEvent(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, itemRenderer, modelSet);
        Map<EntityType<?>, EntityRenderer<?>> made = new HashMap<>();
        providers.forEach((type, provider) -> made.put(type, provider.m_174009_(context)));
        renderers = made;
        playerRenderer = new PlayerRenderer(context);
    }
}
