/*
 * Sets up the mod's client side on the mod event bus. It registers the key mappings declared here,
 * gives the gun colouring menu its screen, and binds model layers and entity renderers to the
 * mod's entity types. It also adds overlays on top of the HUD. Forge calls each handler during
 * loading.
 */
package renmelio.ava.events;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

import renmelio.ava.blocks.colouring_table.GunColouringGUI;
import renmelio.ava.client.ForceKeyMapping;
import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.objects.c4.C4Renderer;
import renmelio.ava.entities.objects.item.GunItemEntityRenderer;
import renmelio.ava.entities.objects.kits.renderers.KitModel;
import renmelio.ava.entities.objects.kits.renderers.KitRenderer;
import renmelio.ava.entities.throwables.renderers.CylinderGrenadeModel;
import renmelio.ava.entities.throwables.renderers.M18Renderer;
import renmelio.ava.entities.throwables.renderers.M67Renderer;
import renmelio.ava.misc.AVAModelLayers;
import renmelio.ava.misc.KillTips;
import renmelio.ava.misc.Timer;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.misc.renderers.AVARenderer;
import renmelio.ava.misc.renderers.HUDIndicators;
import renmelio.ava.misc.scoreboard.GameModeRenderer;

/**
 * The client's part of loading: key bindings, screens of menus, entity renderers with their model
 * layers, and the layers of the in-game overlay.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEventBus
{
    /**
     * This is the vanilla gameplay category, so these bindings are listed with the game's own in
     * the controls screen.
     */
    private static final String CATEGORY = "key.categories.gameplay";
    /**
     * Defaults are GLFW key codes, and players can rebind them in the controls screen.
     */
    public static final ForceKeyMapping QUICK_SWAP = new ForceKeyMapping("ava.keybindings.quick_swap", GLFW.GLFW_KEY_Q, CATEGORY);
    public static final KeyMapping PRESET_F1 = new KeyMapping("ava.keybindings.preset_f1", GLFW.GLFW_KEY_F1, CATEGORY);
    public static final KeyMapping PRESET_F2 = new KeyMapping("ava.keybindings.preset_f2", GLFW.GLFW_KEY_F2, CATEGORY);
    public static final KeyMapping PRESET_F3 = new KeyMapping("ava.keybindings.preset_f3", GLFW.GLFW_KEY_F3, CATEGORY);
    public static final KeyMapping RADIO_1 = new KeyMapping("ava.keybindings.radio_1", GLFW.GLFW_KEY_Z, CATEGORY);
    public static final KeyMapping RADIO_2 = new KeyMapping("ava.keybindings.radio_2", GLFW.GLFW_KEY_X, CATEGORY);
    public static final KeyMapping RELOAD = new KeyMapping("ava.keybindings.reload", GLFW.GLFW_KEY_R, CATEGORY);
    /**
     * The vanilla wide-armed default skin, which matches the non-slim player model used in
     * humanoid.
     */
    private static final ResourceLocation PLAYER_SKIN = new ResourceLocation("textures/entity/player/wide/steve.png");

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event)
    {
        // A mapping left out of this array is never registered with the event.
        for (KeyMapping mapping : new KeyMapping[] {QUICK_SWAP, PRESET_F1, PRESET_F2, PRESET_F3, RADIO_1, RADIO_2, RELOAD})
            event.register(mapping);
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event)
    {
        // The menu type is read through its registry object, which is filled by the time client
        // setup runs.
        MenuScreens.m_96206_(CommonModEventBus.GUN_COLOURING_TABLE_CONTAINER.get(), GunColouringGUI::new);
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event)
    {
        // Each layer location is paired with the function that builds its mesh. A renderer that
        // bakes a location with no definition here has nothing to bake.
        event.registerLayerDefinition(AVAModelLayers.KIT, KitModel::createBodyLayer);
        event.registerLayerDefinition(AVAModelLayers.CYLINDER_GRENADE, CylinderGrenadeModel::createBodyLayer);
        event.registerLayerDefinition(AVAModelLayers.STANDARD_ARMOUR, AVAModelLayers::createStandardArmourLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event)
    {
        // C4 and the gun item are registered directly, while the kit and grenade types go through
        // register for the cast. GRENADE and IMPACT_GRENADE share M67Renderer, and SMOKE_GRENADE
        // and TOXIC_SMOKE_GRENADE share M18Renderer.
        event.registerEntityRenderer(AVAEntities.C4.get(), C4Renderer::new);
        event.registerEntityRenderer(AVAEntities.GUN_ITEM.get(), GunItemEntityRenderer::new);
        register(event, AVAEntities.AMMO_KIT.get(), KitRenderer::new);
        register(event, AVAEntities.GRENADE.get(), M67Renderer::new);
        register(event, AVAEntities.IMPACT_GRENADE.get(), M67Renderer::new);
        register(event, AVAEntities.SMOKE_GRENADE.get(), M18Renderer::new);
        register(event, AVAEntities.TOXIC_SMOKE_GRENADE.get(), M18Renderer::new);
        // All three bot types look the same: a player model with the default skin.
        event.registerEntityRenderer(AVAEntities.EU_SOLDIER.get(), ClientModEventBus::humanoid);
        event.registerEntityRenderer(AVAEntities.NRF_SOLDIER.get(), ClientModEventBus::humanoid);
        event.registerEntityRenderer(AVAEntities.BLUE_MELEE_GUARD.get(), ClientModEventBus::humanoid);
    }

    /**
     * Bots are drawn as players are: the player model, with the default player skin.
     */
    private static <T extends Mob> HumanoidMobRenderer<T, PlayerModel<T>> humanoid(EntityRendererProvider.Context context)
    {
        // The player model is baked from the vanilla player layer with slim arms off, and the
        // shadow radius is half a block.
        return new HumanoidMobRenderer<>(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F)
        {
            @Override
            public ResourceLocation m_5478_(T entity)
            {
                // Every bot, of any side, gets this one skin.
                return PLAYER_SKIN;
            }
        };
    }

    /**
     * These types are made as types of any entity, so their renderer is bound to them by cast.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(EntityRenderersEvent.RegisterRenderers event, EntityType<Entity> type, EntityRendererProvider provider)
    {
        event.registerEntityRenderer(type, provider);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event)
    {
        // Each registerAboveAll call puts its layer above all those registered so far, so the
        // broadcast is drawn last, on top.
        event.registerAboveAll("crosshair", AVARenderer.CROSSHAIR_UI);
        event.registerAboveAll("indicators", HUDIndicators::render);
        event.registerAboveAll("kill_tips", KillTips::render);
        event.registerAboveAll("game_mode", (gui, stack, partialTicks, width, height) -> {
            Minecraft minecraft = gui.getMinecraft();
            // No player exists before a world is joined, so the game mode HUD is skipped then. The
            // timer below is still drawn.
            if (minecraft.f_91074_ != null)
                GameModeRenderer.renderHUD(minecraft, minecraft.f_91073_, minecraft.f_91074_, gui, gui.getFont(), stack, partialTicks, width, height);
            // The timer marked for display, by its name and the seconds it has left.
            Timer timer = AVACrossWorldData.getInstance().getDisplayTimer();
            // Centred on the screen's middle, 30 pixels from the top, in white (-1 has every
            // colour bit set).
            if (timer != null)
                GuiComponent.m_93215_(stack, gui.getFont(), Component.m_237113_(timer.getName() + " " + timer.getTimeLeft()), width / 2, 30, -1);
        });
        event.registerAboveAll("broadcast", (gui, stack, partialTicks, width, height) -> {
            // The broadcast text stays while its tick count is above zero, centred a quarter of
            // the way down the screen.
            if (SyncDataMessage.BROADCAST_TICKS > 0)
                GuiComponent.m_93215_(stack, gui.getFont(), SyncDataMessage.BROADCAST, width / 2, height / 4, -1);
        });
    }
}
