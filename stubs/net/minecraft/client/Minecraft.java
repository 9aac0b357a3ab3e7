// Stand-in for the game (host): the client, with its level, its local player and its chat.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class Minecraft
{
    private static Minecraft instance;
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** gui */
    public final Gui f_91065_ = new ForgeGui(this);
    /** screen: the open screen, or null */
    public Screen f_91080_;
    /** hitResult: what the player looks at within reach, or null */
    public HitResult f_91077_;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    /** levelRenderer */
    public final LevelRenderer f_91060_ = new LevelRenderer();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer(modelManager);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    /** The part of a tick passed since the last tick, for frames drawn between ticks. */
    public float partialTick;

    public Minecraft()
    {
        instance = this;
        ModLoader.postModEvent(new RegisterKeyMappingsEvent(f_91066_));
        ModLoader.postModEvent(new RegisterGuiOverlaysEvent(((ForgeGui) f_91065_).overlays));
        ModLoader.postModEvent(new FMLClientSetupEvent());
    }

    /** getWindow */
    public Window m_91268_()
    {
        return window;
    }

    /** isWindowActive: the window has the focus */
    public boolean m_91302_()
    {
        // Always true here, where the game reports whether its window has the input focus.
        return true;
    }

    /** setScreen: opens the screen, sized to the window, or closes the open one for null */
    public void m_91152_(Screen screen)
    {
        // The old screen is replaced without its removal callback, which the game runs before
        // opening another.
        f_91080_ = screen;
        if (screen != null)
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** getInstance */
    public static Minecraft m_91087_()
    {
        return instance;
    }

    /** getFrameTime */
    public float m_91296_()
    {
        return partialTick;
    }

    /** getModelManager */
    public ModelManager m_91304_()
    {
        return modelManager;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_()
    {
        return itemRenderer;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_()
    {
        return entityRenderDispatcher;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_()
    {
        return entityModels;
    }

    /** The client's resource loading, once the mods are loaded: model layers, item models, then entity renderers. */
    public void loadResources()
    {
        ModLoader.postModEvent(new EntityRenderersEvent.RegisterLayerDefinitions(entityModels));
        modelManager.bakeModels();
        entityRenderDispatcher.createRenderers(itemRenderer, entityModels);
    }

    /** One client tick, between the loader's client tick events, then one frame, between the loader's render tick events. */
    public void tick()
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null && f_91073_ != null)
            pick();
        // Below, every queued hotbar press is taken in one tick, where the game takes one press
        // per key each tick.
        if (f_91080_ != null)
            f_91080_.m_86600_();
        else if (f_91074_ != null)
            for (int i = 0; i < 9; i++)
                while (f_91066_.f_92056_[i].m_90859_())
                    f_91074_.m_150109_().f_35977_ = i;
        if (f_91073_ != null)
        {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, f_91073_));
            f_91073_.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, f_91073_));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTick));
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTick));
    }

    /** The game renderer's pick: the nearest pickable entity along the look within reach, else the block looked at. */
    private void pick()
    {
        // Entities up to the full reach are picked here, where the game's survival pick takes no
        // entity beyond three blocks.
        Vec3 eye = f_91074_.m_146892_(), end = eye.m_82549_(f_91074_.m_20154_().m_82490_(f_91074_.m_7500_() ? 5.0 : 4.5));
        BlockHitResult block = f_91073_.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, f_91074_));
        Vec3 to = block.m_6662_() == HitResult.Type.MISS ? end : block.m_82450_();
        EntityHitResult entity = ProjectileUtil.m_37304_(f_91073_, f_91074_, eye, to, new AABB(eye, to).m_82400_(1.0), e -> !e.m_5833_() && e.m_6087_());
        f_91077_ = entity != null ? entity : block;
    }

    /** The source of client commands: the local player, with every permission. */
    public CommandSourceStack getClientCommandSource()
    {
        return new CommandSourceStack(f_91065_.m_93076_()::m_93785_, f_91074_.m_20182_(), net.minecraft.world.phys.Vec2.f_82462_, null, 4, f_91074_.m_6302_(), f_91074_.m_5446_(), null, f_91074_);
    }
}
