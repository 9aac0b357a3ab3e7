/*
 * Client-side Forge event handlers that hide living entities outside enabled render areas, mute a
 * fixed group of radio voice sounds when the client config turns them off, and take over
 * first-person arm drawing while a gun, melee weapon or C4 item is held in the main hand. The
 * class is registered for the client distribution only, and its state lives in static fields: a
 * sound list built on first use and a fixed fire tilt. Hand drawing starts from a shared base
 * pose. It then picks one animation source per frame, from gun status progress, item tags or the
 * C4 timer, and draws the arms through the player renderer.
 */
package renmelio.ava.events;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.events.forge.AVARenderHandEvent;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.guns.AVAItemGun.IScopeType;
import renmelio.ava.items.miscs.C4Item;
import renmelio.ava.items.miscs.MeleeWeapon;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;
import renmelio.ava.util.AVAClientUtil;

import static net.minecraft.world.InteractionHand.OFF_HAND;
import static renmelio.ava.items.init.MeleeWeapons.FIELD_KNIFE;
import static renmelio.ava.items.miscs.ClientItemListeners.C4Listener.TIMER;
import static renmelio.ava.misc.AVASounds.ALLY_DOWN_EU;
import static renmelio.ava.misc.AVASounds.ALLY_DOWN_NRF;
import static renmelio.ava.misc.AVASounds.ENEMY_DOWN_EU;
import static renmelio.ava.misc.AVASounds.ENEMY_DOWN_NRF;
import static renmelio.ava.misc.AVASounds.ENEMY_GRENADE_EU;
import static renmelio.ava.misc.AVASounds.ENEMY_GRENADE_NRF;
import static renmelio.ava.misc.AVASounds.GRENADE_EU;
import static renmelio.ava.misc.AVASounds.GRENADE_NRF;
import static renmelio.ava.misc.AVASounds.ON_HIT_EU;
import static renmelio.ava.misc.AVASounds.ON_HIT_NRF;
import static renmelio.ava.misc.AVASounds.RELOAD_EU;
import static renmelio.ava.misc.AVASounds.RELOAD_NRF;
import static renmelio.ava.misc.AVAWeaponUtil.isInArea;
import static renmelio.ava.misc.AVAWeaponUtil.isWeaponAiming;
import static renmelio.ava.misc.AVAWeaponUtil.isWeaponDrawing;
import static renmelio.ava.misc.AVAWeaponUtil.isWeaponInEntreAimProgress;
import static renmelio.ava.misc.config.AVAClientConfig.ENABLE_PASSIVE_RADIO_VOICE;
import static renmelio.ava.misc.config.AVAClientConfig.FP_DRAW_ANIMATION;
import static renmelio.ava.misc.config.AVAClientConfig.FP_RELOAD_ANIMATION;
import static renmelio.ava.misc.renderers.AnimationFactory.addIdleTransformations;
import static renmelio.ava.misc.renderers.AnimationFactory.getDrawAnimations;
import static renmelio.ava.misc.renderers.AnimationFactory.getFireAnimations;
import static renmelio.ava.misc.renderers.AnimationFactory.getReloadAnimations;
import static renmelio.ava.misc.renderers.AnimationFactory.getRunAnimations;
import static renmelio.ava.misc.renderers.AnimationFactory.renderHandAnimations;
import static renmelio.ava.misc.renderers.meleemodels.field_knife.FieldKnifeModel.LEFT_HAND_ANIMATION;
import static renmelio.ava.misc.renderers.meleemodels.field_knife.FieldKnifeModel.RIGHT_HAND_ANIMATION;
import static renmelio.ava.misc.renderers.meleemodels.field_knife.FieldKnifeModel.RIGHT_HAND_ORIGINAL;
import static renmelio.ava.misc.renderers.models.ModifiedGunModel.ANIMATING;
import static renmelio.ava.misc.renderers.models.ModifiedGunModel.animateHands;
import static renmelio.ava.misc.renderers.models.ModifiedGunModel.getPerspectiveInBetween;
import static renmelio.ava.misc.renderers.models.ModifiedGunModel.renderItems;
import static renmelio.ava.util.AVAClientUtil.bobMatrixStack;
import static renmelio.ava.util.AVAClientUtil.getRunProgress;
import static renmelio.ava.util.AVAClientUtil.revertBobbing;
import static renmelio.ava.util.AVAClientUtil.transferStack;
import static renmelio.ava.util.AVACommonUtil.collect;
import static renmelio.ava.util.AVACommonUtil.getGun;
import static renmelio.ava.util.data.DataTypes.INT;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientForgeEventBus
{
    /**
     * Stays null until the first sound event fills it. The same list is then reused for every
     * later check and is never rebuilt.
     */
    private static List<SoundEvent> PASSIVE_RADIO_SOUNDS = null;

    @SubscribeEvent
    public static void onEntityRender(RenderLivingEvent.Pre<?, ?> event)
    {
        Entity entity = event.getEntity();
        AVAWorldData cap = AVAWorldData.getInstance(entity.f_19853_);
        // Hide entities that are outside every rendering area
        if (cap.hasRenderAreaEnabled())
        {
            // The area list is copied into a new ArrayList before streaming, so the check walks a
            // snapshot rather than cap.renderingArea itself. An entity is cancelled only when no
            // area contains its m_20182_ value. If render areas are enabled but the list is empty,
            // noneMatch is true and every living entity is hidden.
            if (new ArrayList<>(cap.renderingArea).stream().noneMatch(area -> isInArea(entity.m_20182_(), area.getFrom(), area.getTo())))
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onSoundPlay(PlayLevelSoundEvent event)
    {
        // The lazy build passes the twelve RegistryObjects to collect with RegistryObject::get as
        // the mapper. The null check limits this to the first call.
        if (PASSIVE_RADIO_SOUNDS == null)
            PASSIVE_RADIO_SOUNDS = collect(ImmutableList.of(GRENADE_EU, GRENADE_NRF, RELOAD_EU, RELOAD_NRF, ENEMY_GRENADE_EU, ENEMY_GRENADE_NRF, ALLY_DOWN_EU, ALLY_DOWN_NRF, ENEMY_DOWN_EU, ENEMY_DOWN_NRF, ON_HIT_EU, ON_HIT_NRF), RegistryObject::get);
        // When passive radio voice is enabled, the event passes through untouched. The list is
        // still built first.
        if (!ENABLE_PASSIVE_RADIO_VOICE.get())
        {
            // Sounds are compared by registry key rather than by object identity. A played sound
            // is cancelled when its registered name equals that of any listed sound.
            if (PASSIVE_RADIO_SOUNDS.stream().anyMatch(sound -> ForgeRegistries.SOUND_EVENTS.getKey(sound).equals(ForgeRegistries.SOUND_EVENTS.getKey(event.getSound().get()))))
                event.setCanceled(true);
        }
    }

    /**
     * Full-strength recoil offset for the idle arms. It is scaled below by fire progress and by
     * the model's tilt scale before use.
     */
    private static final Perspective FIRE_TILT = Perspective.translation(0, -.08F, -.02F);
    @SubscribeEvent
    public static void onHandRender(RenderHandEvent event)
    {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Events of the AVARenderHandEvent subclass return at once, so they never go through this
        // gun, melee or C4 handling.
        if (event instanceof AVARenderHandEvent)
            return;
        // Both arm render calls are made from the main-hand event. Handling the off-hand event as
        // well would draw them a second time.
        if (event.getHand() == OFF_HAND)
            return;

        // Unless the local player exists and m_6084_ returns true, nothing is cancelled or drawn
        // here.
        if (player != null && player.m_6084_())
        {
            ItemStack itemStack = player.m_21205_();
            PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
            float partialTicks = event.getPartialTick();
            if (itemStack.m_41720_() instanceof AVAItemGun)
            {
                AVAItemGun gun = (AVAItemGun) itemStack.m_41720_();
                PoseStack stack = event.getPoseStack();
                // ANIMATING is read once, so the cancel decision here and the branch inside the
                // revertBobbing lambda see the same value for this frame.
                boolean animating = ANIMATING;
                renderer.m_7200_().f_102816_ = ArmPose.EMPTY;
                if (animating)
                {
                    // While ANIMATING is set, the vanilla hand render is cancelled and renderItems
                    // draws the held items. animateHands poses the arms further down.
                    event.setCanceled(true);
                    renderItems(event.getMultiBufferSource(), stack, player, event.getPackedLight());
                }
                // The whole gun branch runs inside revertBobbing. Every push made in the lambda is
                // popped again before it returns, on both the early-return path and the normal
                // path.
                revertBobbing(stack, partialTicks, () ->
                {
                    // Tags are initialised before the scope type and aim state are read from the
                    // stack.
                    AVAItemGun.initTags(itemStack);
                    IScopeType type = gun.getScopeType(itemStack, true);
                    // Arms are drawn when the gun is neither aiming nor entering aim, or when the
                    // scope type is not animated and has no texture. For example, while aiming
                    // through a textured scope, no arms are drawn.
                    if ((!isWeaponAiming(itemStack) && !isWeaponInEntreAimProgress(itemStack)) || (!type.animated(itemStack) && type.getTexture() == null))
                    {
                        // Base pose shared with the melee and C4 branches: a shift by (0, -0.46,
                        // -0.32), then rotations by -85 and 180. Every path below pops this push
                        // before leaving.
                        stack.m_85836_();
                        stack.m_85837_(0, -0.46F, -0.32000000021F);
                        stack.m_252781_(Axis.f_252529_.m_252977_(-85F));
                        stack.m_252781_(Axis.f_252436_.m_252977_(180F));

                        // With ANIMATING set, animateHands poses the hands, and the base push is
                        // popped before the early return. The status-driven animations below are
                        // skipped.
                        if (animating)
                        {
                            animateHands(event, player, partialTicks);
                            stack.m_85849_();
                            return;
                        }

                        // Every animation lookup below keys on master. Fire timing and the tilt
                        // scale still come from the held gun and stack.
                        AVAItemGun master = getGun(player).getMaster();
                        GunStatusClientManager manager = GunStatusClientManager.INSTANCE;
                        // Each progress value drives one branch below, and zero is treated as that
                        // action not running. Draw passes true as the last argument, while reload
                        // and fire pass false.
                        int reloadTick = manager.getProgressFor(itemStack, "reload", false);
                        int runTick = getRunProgress(player);
                        int drawTick = manager.getProgressFor(itemStack, "draw", true);
                        int fireTick = manager.getProgressFor(itemStack, "fire", false);
                        // The event and master are stored in AVAClientUtil.Cache before any hand
                        // animation is rendered.
                        AVAClientUtil.Cache.cacheRenderHandEvent(event, master);
                        // Precedence per frame: draw (when FP_DRAW_ANIMATION allows it) beats run,
                        // run beats reload, reload beats fire, and idle arms are drawn only when
                        // none of these apply. If drawing is active but the config is off, the
                        // else branch runs instead.
                        if (isWeaponDrawing(itemStack) && FP_DRAW_ANIMATION.get())
                        {
                            Minecraft.m_91087_().m_91290_().m_234586_().f_109302_ = 1;
                            Minecraft.m_91087_().m_91290_().m_234586_().f_109304_ = 1;
                            renderHandAnimations(event, player, getDrawAnimations(master), drawTick, partialTicks);
                        }
                        else
                        {
                            if (runTick != 0)
                                renderHandAnimations(event, player, getRunAnimations(master), runTick, partialTicks);
                            else if (reloadTick == 0)
                            {
                                // When no fire is in progress, or renderHandAnimations returns
                                // false for the fire set, the idle arms are drawn instead. The
                                // fire tilt is added on top of them while fireTick is nonzero.
                                if (fireTick == 0 || !renderHandAnimations(event, player, getFireAnimations(master), fireTick, partialTicks))
                                {
                                    List<Perspective> left = new ArrayList<>();
                                    List<Perspective> right = new ArrayList<>();
                                    // The defaults draw the left arm and not the right. The flags
                                    // are AtomicBooleans so that addIdleTransformations receives
                                    // them along with the per-arm perspective lists.
                                    AtomicBoolean renderLeftArm = new AtomicBoolean(true);
                                    AtomicBoolean renderRightArm = new AtomicBoolean(false);
                                    addIdleTransformations(master, left, right, renderLeftArm, renderRightArm);

                                    // Example: fireTick 2, fire animation length 4 and partial
                                    // tick 0.5 give a factor of 0.25. The translation becomes (0,
                                    // -0.02, -0.005) before the tilt scale is applied. withScale
                                    // resets the scale to 1 after the multiply.
                                    Perspective tilt = FIRE_TILT.mul(fireTick / (float) gun.getFireAnimation(itemStack) * partialTicks).withScale(1, 1, 1);
                                    tilt.translation.mul(gun.getStaticModel(player, itemStack).getHandFireTiltScale());
                                    // The left arm is drawn only when it is flagged and the
                                    // off-hand stack passes m_41619_.
                                    if (renderLeftArm.get() && player.m_21206_().m_41619_())
                                    {
                                        // Each arm gets its own push. Transforms compose in order:
                                        // bobbing, then the idle perspectives in list order, then
                                        // the tilt.
                                        stack.m_85836_();
                                        bobMatrixStack(stack, player, gun, partialTicks);
                                        left.forEach(perspective -> transferStack(stack, perspective));
                                        if (fireTick != 0)
                                            transferStack(stack, tilt);
                                        renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
                                        stack.m_85849_();
                                    }

                                    if (renderRightArm.get())
                                    {
                                        stack.m_85836_();
                                        bobMatrixStack(stack, player, gun, partialTicks);
                                        right.forEach(perspective -> transferStack(stack, perspective));
                                        if (fireTick != 0)
                                            transferStack(stack, tilt);
                                        renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
                                        stack.m_85849_();
                                    }
                                }
                            }
                            else
                            {
                                // With FP_RELOAD_ANIMATION off, this branch draws no arms during a
                                // reload.
                                if (FP_RELOAD_ANIMATION.get())
                                    renderHandAnimations(event, player, getReloadAnimations(master), reloadTick, partialTicks);
                            }
                        }

                        // Pops the base pose pushed before the ANIMATING check.
                        stack.m_85849_();
                    }
                });
            }
            else if (itemStack.m_41720_() instanceof MeleeWeapon)
            {
                CompoundTag compound = itemStack.m_41784_();
                PoseStack stack = event.getPoseStack();
                stack.m_85836_();
                stack.m_85837_(0, -0.46F, -0.32000000021F);
                stack.m_252781_(Axis.f_252529_.m_252977_(-85F));
                stack.m_252781_(Axis.f_252436_.m_252977_(180F));
                // Swing progress is read from the stack's tag under the keys "meleeL" and
                // "meleeR".
                int attackTickL = INT.read(compound, "meleeL");
                int attackTickR = INT.read(compound, "meleeR");
                // When both ticks are at or below zero, no swing is running and the idle right arm
                // is drawn. For the field knife, RIGHT_HAND_ORIGINAL is applied to the base pose
                // first.
                if (attackTickL <= 0 && attackTickR <= 0)
                {
                    boolean renderLeftArm = false;
                    boolean renderRightArm = true;

                    if (itemStack.m_41720_() == FIELD_KNIFE.get())
                        transferStack(stack, RIGHT_HAND_ORIGINAL);
                    if (renderRightArm)
                    {
                        stack.m_85836_();
                        bobMatrixStack(stack, player, null, partialTicks);
                        renderer.m_117770_(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), player);
                        stack.m_85849_();
                    }
                }
                else
                {
                    // The left side wins whenever its tick is positive. For example, meleeL 3 and
                    // meleeR 5 give left true and use tick 3.
                    boolean left = attackTickL > 0;
                    Animations leftAnimations = Animations.EMPTY;
                    Animations rightAnimations = Animations.EMPTY;
                    // Only the field knife gets a swing animation. Other melee items keep EMPTY
                    // for both sides and draw no arm during a swing.
                    if (itemStack.m_41720_() == FIELD_KNIFE.get())
                        rightAnimations = left ? LEFT_HAND_ANIMATION : RIGHT_HAND_ANIMATION;

                    if (!leftAnimations.isEmpty())
                    {
                        stack.m_85836_();
                        transferStack(stack, getPerspectiveInBetween(leftAnimations, left ? attackTickL : attackTickR, partialTicks));
                        renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
                        stack.m_85849_();
                    }
                    else if (!rightAnimations.isEmpty())
                    {
                        stack.m_85836_();
                        // The perspective is taken from the chosen animation at the active side's
                        // tick and the partial tick, then applied to the right arm call.
                        transferStack(stack, getPerspectiveInBetween(rightAnimations, left ? attackTickL : attackTickR, partialTicks));
                        renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
                        stack.m_85849_();
                    }
                }
                // Pops the melee base pose.
                stack.m_85849_();
            }
            else if (itemStack.m_41720_() instanceof C4Item)
            {
                // The same base pose as the gun and melee branches. The two arms are then drawn in
                // separate pushes.
                PoseStack stack = event.getPoseStack();
                stack.m_85836_();
                stack.m_85837_(0, -0.46F, -0.32000000021F);
                stack.m_252781_(Axis.f_252529_.m_252977_(-85F));
                stack.m_252781_(Axis.f_252436_.m_252977_(180F));
                {
                    stack.m_85836_();
                    // The left arm uses one fixed C4Item.LEFT_HAND pose every frame.
                    transferStack(stack, C4Item.LEFT_HAND);
                    renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
                    stack.m_85849_();
                }
                {
                    stack.m_85836_();
                    // The right arm follows C4Item.RIGHT_HAND at the C4Listener TIMER tick, so its
                    // pose tracks that timer.
                    transferStack(stack, getPerspectiveInBetween(C4Item.RIGHT_HAND, TIMER, partialTicks));
                    renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
                    stack.m_85849_();
                }
                // Pops the C4 base pose.
                stack.m_85849_();
            }
        }
    }

    private static Animations rightHandReloadAnimation()
    {
        Perspective RIGHT_HAND_RELOADING_FP = new Perspective(new float[]{0, 0, 25}, new float[]{-.15F, -.6F, .15F}, new float[]{1, 1, 1});
        Perspective RIGHT_HAND_RELOADING_FP_2 = new Perspective(new float[]{0, 0, 25}, new float[]{-.45F, -.35F, 0}, new float[]{1, 1, 1});
        Perspective RIGHT_HAND_RELOADING_FP_3 = new Perspective(new float[]{0, 0, 25}, new float[]{-.2F, -.575F, -.075F}, new float[]{.85F, .85F, .85F});
        Perspective RIGHT_HAND_RELOADING_FP_4 = new Perspective(new float[]{-10, -10, 40}, new float[]{-.05F, -.575F, -.1F}, new float[]{.7F, .7F, 1});
        Perspective RIGHT_HAND_RELOADING_FP_5 = new Perspective(new float[]{-10, -10, 40}, new float[]{-.05F, -.575F, .025F}, new float[]{.7F, .7F, 1});
        return Animations.of()
                .append(Animation.of(0, RIGHT_HAND_RELOADING_FP))
                .append(Animation.of(3, RIGHT_HAND_RELOADING_FP_2))
                .append(Animation.of(4, RIGHT_HAND_RELOADING_FP_2))
                .append(Animation.of(7, RIGHT_HAND_RELOADING_FP))
                .append(Animation.of(28, RIGHT_HAND_RELOADING_FP))
                .append(Animation.of(30, RIGHT_HAND_RELOADING_FP_3))
                .append(Animation.of(38, RIGHT_HAND_RELOADING_FP_3))
                .append(Animation.of(40, RIGHT_HAND_RELOADING_FP))
                .append(Animation.of(53, RIGHT_HAND_RELOADING_FP))
                .append(Animation.of(56, RIGHT_HAND_RELOADING_FP_4))
                .append(Animation.of(63, RIGHT_HAND_RELOADING_FP_5))
                .append(Animation.of(70, RIGHT_HAND_RELOADING_FP))
                ;
    }

    private static Animations leftHandReloadAnimation()
    {
        Perspective LEFT_HAND_ORIGINAL_FP = new Perspective(new float[]{0, 0, 35}, new float[]{.2F, -1, -.2F}, new float[]{.45F, 1, .45F});
        Perspective LEFT_HAND_RELOADING_FP = new Perspective(new float[]{0, 0, 35}, new float[]{.15F, -.65F, -.25F}, new float[]{.45F, 1, .45F});
        Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(new float[]{0, 0, 35}, new float[]{.05F, -.65F, -.2F}, new float[]{.45F, 1, .45F});
        return Animations.of()
                .append(Animation.of(0, LEFT_HAND_ORIGINAL_FP))
                .append(Animation.of(4, LEFT_HAND_RELOADING_FP))
                .append(Animation.of(12, LEFT_HAND_RELOADING_2_FP))
                .append(Animation.of(14, LEFT_HAND_ORIGINAL_FP))
                .append(Animation.of(16, LEFT_HAND_ORIGINAL_FP))
                .append(Animation.of(18, LEFT_HAND_RELOADING_FP))
                .append(Animation.of(26, LEFT_HAND_RELOADING_2_FP))
                .append(Animation.of(30, LEFT_HAND_ORIGINAL_FP))
                ;
    }
}
