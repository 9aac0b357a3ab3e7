package renmelio.ava.util;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.TransformationHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

import renmelio.ava.competitive_mode.CompetitiveModeClient;
import renmelio.ava.events.forge.AVARefreshCacheEvent;
import renmelio.ava.items.armours.models.AVAArmourModel;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.MeleeWeapons;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.KillTips;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.AimMessage;
import renmelio.ava.misc.packets.AttemptToFireMessage;
import renmelio.ava.misc.packets.ReloadMessage;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.misc.renderers.AVABakedModel;
import renmelio.ava.misc.renderers.Model;
import renmelio.ava.misc.renderers.ModelRenderer;
import renmelio.ava.misc.renderers.Perspective;
import renmelio.ava.misc.renderers.meleemodels.field_knife.FieldKnifeModel;

/**
 * Helpers used on the client only.
 */
public class AVAClientUtil
{
    public static final List<KillTips.KillTip> KILLTIPS = new ArrayList<>();
    /**
     * Ticks before the next click action (melee, throw, binocular) is taken.
     */
    public static int ACTION_COOLDOWN = 0;
    /**
     * Set by the refreshCache command; the next client tick posts AVARefreshCacheEvent.
     */
    public static boolean PENDING_REFRESH = false;
    /**
     * Null while no screen waits. Only one screen waits at a time.
     */
    @Nullable
    private static Screen DEFERRED_SCREEN = null;
    /**
     * The turn asked for this tick, and the part of the tick already turned.
     */
    private static float TURN_YAW, TURN_PITCH, TURNED;

    // Screens and input

    /**
     * Opens the screen on the next client tick, so a command typed in chat opens it after the chat
     * screen has closed.
     */
    public static void setDeferredScreen(Screen screen)
    {
        // A second call before the next tick replaces the first screen, which then never opens.
        DEFERRED_SCREEN = screen;
    }

    /**
     * Whether the game has the player's attention: the window is active and no screen is open.
     */
    public static boolean isFocused()
    {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.m_91302_() && minecraft.f_91080_ == null;
    }

    public static boolean shiftDown()
    {
        return Screen.m_96638_();
    }

    public static boolean leftMouseDown()
    {
        return GLFW.glfwGetMouseButton(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_1) == GLFW.GLFW_PRESS;
    }

    /**
     * Lets go of the key and drops its pending presses, so the game does not act on it this tick.
     */
    public static void unpressKeybind(KeyMapping keyMapping)
    {
        // The loop runs until the call returns false, so every press queued since the last tick is
        // used up here and none is left for the game.
        keyMapping.m_7249_(false);
        while (keyMapping.m_90859_());
    }

    // Ticks

    /**
     * Each frame turns the camera by the part of this tick's turn that the frame has reached.
     */
    public static void onPreRenderTick(Minecraft minecraft, Player player, float partialTicks)
    {
        // TURNED only grows within a tick, so a frame at the same or an earlier partialTicks turns
        // nothing more. For a yaw of 10, frames at 0.3 and 0.7 turn 3 and then 4, and
        // postClientTick turns the last 3.
        if (partialTicks > TURNED)
        {
            turn(player, partialTicks - TURNED);
            TURNED = partialTicks;
        }
    }

    /**
     * Ends the tick: the rest of its turn, the kill tips' and the broadcast's ageing, the refresh
     * the refreshCache command asked for, and the screen waiting to be opened.
     */
    public static void postClientTick(Minecraft minecraft, LocalPlayer player)
    {
        // Turns whatever share of the tick's turn no frame reached, so the whole turn is always
        // applied by the end of the tick.
        turn(player, 1.0F - TURNED);
        // With the turn zeroed and TURNED at 1, frames after the tick has ended turn nothing until
        // rotateTowardsSmooth sets TURNED back to 0.
        TURN_YAW = TURN_PITCH = 0.0F;
        TURNED = 1.0F;
        KillTips.tick();
        if (SyncDataMessage.BROADCAST_TICKS > 0)
            SyncDataMessage.BROADCAST_TICKS--;
        if (PENDING_REFRESH)
        {
            // The flag is cleared before posting, so a handler that sets it again gets a fresh
            // post next tick instead of having its request lost.
            PENDING_REFRESH = false;
            MinecraftForge.EVENT_BUS.post(new AVARefreshCacheEvent());
        }
        if (DEFERRED_SCREEN != null)
        {
            minecraft.m_91152_(DEFERRED_SCREEN);
            DEFERRED_SCREEN = null;
        }
    }

    /**
     * Turns the camera by the given degrees over the next tick, spread over its frames.
     */
    public static void rotateTowardsSmooth(float yaw, float pitch)
    {
        // Replaces any turn still under way; the part of an earlier turn that frames had not
        // reached is dropped.
        TURN_YAW = yaw;
        TURN_PITCH = pitch;
        TURNED = 0.0F;
    }

    private static void turn(Player player, float part)
    {
        // Parts of zero or less are skipped, so the call at tick end does nothing when frames have
        // already turned the whole tick.
        if (part <= 0.0F)
            return;
        player.m_146922_(player.m_146908_() + TURN_YAW * part);
        // Pitch is held within -90 to 90 degrees. Yaw is not bounded.
        player.m_146926_(Mth.m_14036_(player.m_146909_() + TURN_PITCH * part, -90.0F, 90.0F));
    }

    // Weapons

    /**
     * Competitive mode as the server last sent its config.
     */
    public static boolean isCompetitiveModeEnabled()
    {
        return AVAServerConfig.isCompetitiveModeActivated();
    }

    /**
     * After the preset keys picked a preset this tick: a sound, and the preset's number above the
     * hotbar.
     */
    public static void onPresetUpdate()
    {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null)
            return;
        player.m_5496_(AVASounds.SELECT_PRESET.get(), 1.0F, 1.0F);
        // The preset is shown counting from 1, so preset 0 shows as " 1".
        player.m_5661_(Component.m_237115_("ava.client_config_gui.preset").m_130946_(" " + (CompetitiveModeClient.getPreset() + 1)), true);
    }

    /**
     * Whether the UAV has caught the player, counted down in the level's uavC.
     */
    public static boolean isCaughtByUAV(Player player)
    {
        return AVAWorldData.getInstance(player.f_19853_).uavC.containsKey(player.m_19879_());
    }

    /**
     * Asks the server to reload the held gun, if it can be.
     */
    public static void reload(Player player, ItemStack stack)
    {
        if (stack.m_41720_() instanceof AVAItemGun gun && gun.reloadable(player, stack, isCompetitiveModeEnabled()))
            AVAPackets.INSTANCE.sendToServer(new ReloadMessage());
    }

    /**
     * Asks the server for one shot of the held gun, if it can fire now.
     */
    public static void fire(Player player, ItemStack stack)
    {
        if (stack.m_41720_() instanceof AVAItemGun gun && gun.firable(player, stack))
            AVAPackets.INSTANCE.sendToServer(new AttemptToFireMessage());
    }

    /**
     * Aims or stops aiming the held gun: here at once, and on the server by message.
     */
    public static void setAiming(ItemStack stack, boolean aiming)
    {
        Player player = Minecraft.m_91087_().f_91074_;
        // Returns when there is no player, the item is not a gun, the gun is already in the asked
        // state, or the player tries to start aiming while sprinting. Stopping aiming is allowed
        // while sprinting.
        if (player == null || !(stack.m_41720_() instanceof AVAItemGun) || AVAWeaponUtil.isWeaponAiming(stack) == aiming || aiming && player.m_20142_())
            return;
        // The state is set here first, so aiming shows at once instead of waiting for the server.
        AimMessage.setAiming(player, stack, true, aiming);
        AVAPackets.INSTANCE.sendToServer(new AimMessage(aiming));
    }

    /**
     * Whether the held gun has a sight and the player is not sprinting.
     */
    public static boolean ableToAim(Player player)
    {
        ItemStack stack = AVACommonUtil.getHeldStack(player);
        return stack.m_41720_() instanceof AVAItemGun gun && gun.getScopeType(stack, true) != AVAItemGun.ScopeTypes.NONE && !player.m_20142_();
    }

    // Rendering

    private static boolean FAST_ASSETS_FORCED = false;
    private static boolean MODEL_3D_FORCED = false;

    /**
     * Moves the pose by a perspective: the translation in blocks, then the rotation in degrees
     * about x, y and z, then the scale.
     */
    public static void transferStack(PoseStack stack, Perspective perspective)
    {
        stack.m_252880_(perspective.translation.x(), perspective.translation.y(), perspective.translation.z());
        stack.m_252781_(TransformationHelper.quatFromXYZ(perspective.rotation, true));
        stack.m_85841_(perspective.scale.x(), perspective.scale.y(), perspective.scale.z());
    }

    /**
     * Moves the arms with the sway the held gun or weapon has in first person; none while the
     * gun aims. The sway is in pixels of the view, and the arms are drawn turned -85 degrees
     * about x and 180 about y.
     */
    public static void bobMatrixStack(PoseStack stack, LocalPlayer player, @Nullable AVAItemGun gun, float partialTicks)
    {
        if (gun != null && AVAWeaponUtil.isWeaponAiming(player.m_21205_()))
            return;
        Vector3f rotation = new Vector3f();
        Vector3f translation = new Vector3f();
        AVABakedModel.bobPartial(rotation, translation);
        // Pixels to blocks: a sway of 8 pixels moves the arms 0.5 blocks before it is turned.
        translation.mul(1.0F / 16.0F);
        // Turns the sway to match how the arms are drawn, so it moves along the view and not along
        // the arm model's own axes.
        new Quaternionf().rotationY((float) Math.PI).rotateX((float) Math.toRadians(85.0F)).transform(translation);
        stack.m_252880_(translation.x(), translation.y(), translation.z());
    }

    /**
     * Draws with the game's view bobbing taken back off the pose, in reverse order of how the
     * game puts it on, since the arms and guns sway by bobMatrixStack instead.
     */
    public static void revertBobbing(PoseStack stack, float partialTicks, Runnable render)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        // The push and pop around render keep the undone bobbing from reaching anything drawn
        // later.
        stack.m_85836_();
        if (minecraft.f_91066_.f_92080_.m_231551_() && minecraft.f_91074_ != null)
        {
            LocalPlayer player = minecraft.f_91074_;
            float walked = -(player.f_19787_ + (player.f_19787_ - player.f_19867_) * partialTicks) * (float) Math.PI;
            float bob = Mth.m_14179_(partialTicks, player.f_36099_, player.f_36100_);
            // Each step is the negative of one the game applies, taken in reverse order, so that
            // the two cancel out.
            stack.m_252781_(Axis.f_252529_.m_252977_(-Math.abs(Mth.m_14089_(walked - 0.2F) * bob) * 5.0F));
            stack.m_252781_(Axis.f_252403_.m_252977_(-Mth.m_14031_(walked) * bob * 3.0F));
            stack.m_252880_(-Mth.m_14031_(walked) * bob * 0.5F, Math.abs(Mth.m_14089_(walked) * bob), 0.0F);
        }
        render.run();
        stack.m_85849_();
    }

    /**
     * The tick of the 12-tick run cycle while the player sprints with run animations on, else 0.
     */
    public static int getRunProgress(LocalPlayer player)
    {
        // Gives 1 to 12 while running, so 0 only means the player is not running.
        return AVAClientConfig.FP_RUN_ANIMATION.get() && player.m_20142_() ? 1 + player.f_19797_ % 12 : 0;
    }

    /**
     * Gives each armour piece the pose of the part it covers, since the pieces are drawn on their
     * own rather than through their parents.
     */
    public static void copyArmourRotationFromBody(AVAArmourModel<?> model)
    {
        model.armorHead.m_104315_(model.f_102808_);
        model.armorBody.m_104315_(model.f_102810_);
        model.armorRightArm.m_104315_(model.f_102811_);
        model.armorLeftArm.m_104315_(model.f_102812_);
        model.armorRightLeg.m_104315_(model.f_102813_);
        // Both boots follow the leg parts, since a boot has no part of its own to copy.
        model.armorRightBoot.m_104315_(model.f_102813_);
        model.armorLeftLeg.m_104315_(model.f_102814_);
        model.armorLeftBoot.m_104315_(model.f_102814_);
    }

    public static void drawTransparent(boolean transparent)
    {
        // Pass true before drawing and false after. Every draw with true should be followed by one
        // with false.
        if (transparent)
        {
            RenderSystem.m_69478_();
            RenderSystem.m_69453_();
        }
        else
            RenderSystem.m_69461_();
    }

    /**
     * Fills the quad of the four corners (top left, top right, bottom left, bottom right) with a
     * gradient that runs from colourFrom toward the direction to colourTo.
     */
    public static void fillGradient(PoseStack stack, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, int blitOffset, int colourFrom, int colourTo, Direction direction)
    {
        // Only NORTH flips the gradient so that the top gets colourTo. Any other direction, SOUTH
        // included, puts colourFrom at the top.
        int top = direction == Direction.NORTH ? colourTo : colourFrom;
        int bottom = direction == Direction.NORTH ? colourFrom : colourTo;
        Matrix4f matrix = stack.m_85850_().m_252922_();
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        RenderSystem.m_157427_(GameRenderer::m_172811_);
        drawTransparent(true);
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // The corners go top right, top left, bottom left, bottom right, which runs round the
        // quad's edge. Changing the order can cross the quad or flip which way it faces.
        colour(builder.m_252986_(matrix, x2, y2, blitOffset), top).m_5752_();
        colour(builder.m_252986_(matrix, x1, y1, blitOffset), top).m_5752_();
        colour(builder.m_252986_(matrix, x3, y3, blitOffset), bottom).m_5752_();
        colour(builder.m_252986_(matrix, x4, y4, blitOffset), bottom).m_5752_();
        Tesselator.m_85913_().m_85914_();
        drawTransparent(false);
    }

    public static void fillGradient(PoseStack stack, float x1, float y1, float x2, float y2, int blitOffset, int colourFrom, int colourTo, Direction direction)
    {
        // The rectangle's corners are top left (x1, y1), top right (x2, y1), bottom left (x1, y2)
        // and bottom right (x2, y2).
        fillGradient(stack, x1, y1, x2, y1, x1, y2, x2, y2, blitOffset, colourFrom, colourTo, direction);
    }

    /**
     * Fills the rectangle between the two corners, which may be given as floats.
     */
    public static void fillCoord(PoseStack stack, float x1, float y1, float x2, float y2, int colour)
    {
        // Both ends share one colour, so the direction has no effect.
        fillGradient(stack, x1, y1, x2, y2, 0, colour, colour, Direction.SOUTH);
    }

    /**
     * Draws the whole texture stretched over the rectangle between the two corners.
     */
    public static void blit(PoseStack stack, ResourceLocation texture, int x1, int y1, int x2, int y2)
    {
        Matrix4f matrix = stack.m_85850_().m_252922_();
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        RenderSystem.m_157456_(0, texture);
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // The texture coordinates run from 0 to 1, so the whole image is used, with its top at y1
        // and its bottom at y2.
        builder.m_252986_(matrix, x1, y2, 0).m_7421_(0, 1).m_5752_();
        builder.m_252986_(matrix, x2, y2, 0).m_7421_(1, 1).m_5752_();
        builder.m_252986_(matrix, x2, y1, 0).m_7421_(1, 0).m_5752_();
        builder.m_252986_(matrix, x1, y1, 0).m_7421_(0, 0).m_5752_();
        Tesselator.m_85913_().m_85914_();
    }

    private static VertexConsumer colour(VertexConsumer vertex, int argb)
    {
        // Splits ARGB into red, green, blue and alpha. For 0x80FF0000 this gives 255, 0, 0 and
        // 128. The unsigned shift keeps alpha from going negative when its high bit is set.
        return vertex.m_6122_(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    /**
     * Draws with the screen's model-view stack moved by transform.
     */
    public static void transformItemMatrix(Consumer<PoseStack> transform, Consumer<PoseStack> render)
    {
        PoseStack stack = RenderSystem.m_157191_();
        stack.m_85836_();
        transform.accept(stack);
        // Called after the push and again after the pop, so the moved stack holds for render and
        // is gone after it.
        RenderSystem.m_157182_();
        render.accept(stack);
        stack.m_85849_();
        RenderSystem.m_157182_();
    }

    /**
     * Weapons drawn by render use their simple models where there are any.
     */
    public static void forceEnableFastAssets(Runnable render)
    {
        // The earlier value is restored in finally, so nested calls and exceptions leave the flag
        // as they found it.
        boolean forced = FAST_ASSETS_FORCED;
        FAST_ASSETS_FORCED = true;
        try
        {
            render.run();
        }
        finally
        {
            FAST_ASSETS_FORCED = forced;
        }
    }

    /**
     * Weapons drawn by render use their full models, also in screens.
     */
    public static void forceEnable3DModel(Runnable render)
    {
        boolean forced = MODEL_3D_FORCED;
        MODEL_3D_FORCED = true;
        try
        {
            render.run();
        }
        finally
        {
            MODEL_3D_FORCED = forced;
        }
    }

    /**
     * The item's baked model is wrapped so that each stack gets its own model: the simple or
     * image model where fast assets apply, else the gun's or the field knife's animated model.
     */
    public static void replaceModel(ModelEvent.ModifyBakingResult event, Item item)
    {
        ModelResourceLocation location = new ModelResourceLocation(ForgeRegistries.ITEMS.getKey(item), "inventory");
        BakedModel origin = event.getModels().get(location);
        // Items with no inventory model are left as they are.
        if (origin != null)
            event.getModels().put(location, new Model(origin, (model, stack, world, entity) -> getModelFor(item, model, stack, world, entity)));
    }

    /**
     * In screens (no level and no holder) the image model, with GUI_FAST_ASSETS; elsewhere the
     * simple model when forced, with FAST_ASSETS, or for holders other than players with
     * AI_FAST_ASSETS. Such a model is used only if it exists.
     */
    private static BakedModel getModelFor(Item item, BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        // A forced full model skips all the fast model choices.
        if (!MODEL_3D_FORCED)
        {
            ModelResourceLocation fast = null;
            // The simple model takes priority over the image model. The image model is only tried
            // when no simple model case applies.
            if (FAST_ASSETS_FORCED || AVAClientConfig.FAST_ASSETS.get() || entity != null && !(entity instanceof Player) && AVAClientConfig.AI_FAST_ASSETS.get())
                fast = ModelRenderer.SIMPLE_MODELS.get(item);
            else if (world == null && entity == null && AVAClientConfig.GUI_FAST_ASSETS.get())
                fast = ModelRenderer.TEXTURE_MODELS.get(item);
            if (fast != null)
            {
                BakedModel model = Minecraft.m_91087_().m_91304_().m_119422_(fast);
                // A lookup that gives back the same model as m_119409_ counts as no model, and the
                // normal model is used.
                if (model != Minecraft.m_91087_().m_91304_().m_119409_())
                    return model;
            }
        }
        if (item instanceof AVAItemGun gun)
            return gun.getStaticModel(entity, stack);
        if (item == MeleeWeapons.FIELD_KNIFE.get())
            return new FieldKnifeModel(origin, stack, world, entity);
        return origin;
    }

    /**
     * The gun's model without moving parts, e.g. ava:m4a1/m4a1_xplorer_simple; null for other
     * items.
     */
    @Nullable
    public static ModelResourceLocation getSimpleModelFor(Item item)
    {
        return getGunModel(item, "_simple");
    }

    /**
     * The gun's flat image model for screens, e.g. ava:m4a1/m4a1_xplorer_texture; null for other
     * items.
     */
    @Nullable
    public static ModelResourceLocation getTextureModelFor(Item item)
    {
        return getGunModel(item, "_texture");
    }

    @Nullable
    private static ModelResourceLocation getGunModel(Item item, String suffix)
    {
        if (!(item instanceof AVAItemGun gun))
            return null;
        ResourceLocation name = ForgeRegistries.ITEMS.getKey(gun);
        // The namespace comes from the gun's own name and the folder from its master's path. A gun
        // that is its own master gives a path like m4a1/m4a1_simple.
        return new ModelResourceLocation(name.m_135827_(), ForgeRegistries.ITEMS.getKey(gun.getMaster()).m_135815_() + "/" + name.m_135815_() + suffix, "inventory");
    }

    /**
     * The hand event being drawn, kept for the arm animations that post their own events after
     * it.
     */
    public static class Cache
    {
        @Nullable
        private static RenderHandEvent renderHandEvent;

        /**
         * Keeps the event and posts AVARefreshCacheEvent.
         */
        public static void cacheRenderHandEvent(RenderHandEvent event, AVAItemGun master)
        {
            // The event is kept until the next call. It is never cleared here, so the getter can
            // return an event from an earlier frame.
            renderHandEvent = event;
            MinecraftForge.EVENT_BUS.post(new AVARefreshCacheEvent());
        }

        @Nullable
        public static RenderHandEvent getRenderHandEvent()
        {
            return renderHandEvent;
        }
    }
}
