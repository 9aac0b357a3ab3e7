/*
 * Holds two unrelated parts: a static table of first-person arm poses and animations for each gun,
 * and instances that smooth one float between client ticks. The static block fills ARMS by
 * registry path, and getArms falls back to an empty set for unlisted guns. Idle poses and
 * animation frames each go through a Forge event, AVARenderHandEvent.Transformation or
 * AVARenderHandEvent.Animation, before drawing, so listeners can replace them or hide an arm. For
 * smoothing, lerpF stores each call's target, and tick copies current into previous for every
 * entry in SMOKE.
 */
package renmelio.ava.misc.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import renmelio.ava.events.forge.AVARenderHandEvent;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.renderers.models.ak12.AK12Model;
import renmelio.ava.misc.renderers.models.beretta_92fs.Beretta92FSModel;
import renmelio.ava.misc.renderers.models.cz_evo3.CZEvo3Model;
import renmelio.ava.misc.renderers.models.fr_f2.FRF2Model;
import renmelio.ava.misc.renderers.models.k1a1.K1A1Model;
import renmelio.ava.misc.renderers.models.m4a1.M4A1Model;
import renmelio.ava.misc.renderers.models.mp7a1.MP7A1Model;
import renmelio.ava.misc.renderers.models.p226.P226Model;
import renmelio.ava.misc.renderers.models.remington870.Remington870Model;
import renmelio.ava.misc.renderers.models.sr_25.Sr25Model;
import renmelio.ava.misc.renderers.models.sr_2m_veresk.SR2MVereskModel;
import renmelio.ava.misc.renderers.models.x95r.X95RModel;
import renmelio.ava.misc.renderers.models.xm8.Xm8Model;
import renmelio.ava.util.AVAClientUtil;

import static renmelio.ava.events.forge.AVARenderHandEvent.Type.DRAW;
import static renmelio.ava.events.forge.AVARenderHandEvent.Type.FIRE;
import static renmelio.ava.events.forge.AVARenderHandEvent.Type.IDLE_LEFT;
import static renmelio.ava.events.forge.AVARenderHandEvent.Type.IDLE_RIGHT;
import static renmelio.ava.events.forge.AVARenderHandEvent.Type.RELOAD;
import static renmelio.ava.events.forge.AVARenderHandEvent.Type.RUN;

/**
 * The first-person arms of each master gun: their idle poses and their draw, run, fire and
 * reload animations, drawn while the gun does that. Listeners of AVARenderHandEvent may change
 * them before they are drawn.
 * <p>
 * An instance smooths a value between client ticks, e.g. the size of a smoke cloud.
 */
public class AnimationFactory
{
    /**
     * Weak keys let an entity that nothing else references drop out, and tick also removes entries
     * whose entity reports m_213877_.
     */
    public static final Map<Entity, AnimationFactory> SMOKE = new WeakHashMap<>();
    /**
     * Keyed by the registry path alone, with no namespace (for example m4a1), because that is how
     * getArms looks guns up.
     */
    private static final Map<String, Arms> ARMS = new HashMap<>();

    /**
     * A null arm means that arm gets no idle pose, or no frames for that action. m4a1, for
     * example, has only left-arm draw and reload frames. Actions left out of the chain, such as
     * run and fire for most guns, keep the empty defaults from Arms. Registering a name twice
     * keeps only the later entry.
     */
    static
    {
        arms("p226", P226Model.LEFT_HAND_IDLE, P226Model.RIGHT_HAND_IDLE).draw(P226Model.LEFT_HAND_DRAW_ANIMATION, P226Model.RIGHT_HAND_DRAW_ANIMATION).reload(P226Model.LEFT_HAND_RELOAD_ANIMATION_FP, P226Model.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("beretta_92fs", Beretta92FSModel.LEFT_HAND_IDLE, Beretta92FSModel.RIGHT_HAND_IDLE).draw(Beretta92FSModel.LEFT_HAND_DRAW_ANIMATION, Beretta92FSModel.RIGHT_HAND_DRAW_ANIMATION).reload(Beretta92FSModel.LEFT_HAND_RELOAD_ANIMATION_FP, Beretta92FSModel.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("m4a1", M4A1Model.LEFT_HAND_IDLE, null).draw(M4A1Model.LEFT_HAND_DRAW_ANIMATION, null).reload(M4A1Model.LEFT_HAND_RELOAD_ANIMATION_FP, null);
        arms("ak12", AK12Model.LEFT_HAND_IDLE, null).draw(AK12Model.LEFT_HAND_DRAW_ANIMATION_FP, AK12Model.RIGHT_HAND_DRAW_ANIMATION_FP).reload(AK12Model.LEFT_HAND_RELOAD_ANIMATION_FP, AK12Model.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("x95r", X95RModel.LEFT_HAND_IDLE, null).draw(X95RModel.LEFT_HAND_DRAW_ANIMATION, null).reload(X95RModel.LEFT_HAND_RELOAD_ANIMATION_FP, X95RModel.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("xm8", Xm8Model.LEFT_HAND_IDLE, null).draw(Xm8Model.LEFT_HAND_DRAW_ANIMATION_FP, null).reload(Xm8Model.LEFT_HAND_RELOAD_ANIMATION_FP, Xm8Model.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("k1a1", K1A1Model.LEFT_HAND_IDLE, null).draw(K1A1Model.LEFT_HAND_DRAW_ANIMATION, K1A1Model.RIGHT_HAND_DRAW_ANIMATION).reload(K1A1Model.LEFT_HAND_RELOAD_ANIMATION_FP, K1A1Model.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("remington870", Remington870Model.LEFT_HAND_IDLE, null).draw(Remington870Model.LEFT_HAND_DRAW_ANIMATION_FP, null).run(Remington870Model.LEFT_HAND_RUN_ANIMATION_FP, null).fire(Remington870Model.LEFT_HAND_FIRE_ANIMATION_FP, null).reload(Remington870Model.LEFT_HAND_RELOAD_ANIMATION_FP, null);
        arms("fr_f2", FRF2Model.LEFT_HAND_IDLE, null).draw(FRF2Model.LEFT_HAND_DRAW_ANIMATION, null).fire(FRF2Model.LEFT_HAND_FIRE_ANIMATION, FRF2Model.RIGHT_HAND_FIRE_ANIMATION).reload(FRF2Model.LEFT_HAND_RELOAD_ANIMATION, FRF2Model.RIGHT_HAND_RELOAD_ANIMATION);
        arms("sr_25", Sr25Model.LEFT_HAND_IDLE, null).draw(Sr25Model.LEFT_HAND_DRAW_ANIMATION, null).reload(Sr25Model.LEFT_HAND_RELOAD_ANIMATION_FP, Sr25Model.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("mp7a1", MP7A1Model.LEFT_HAND_IDLE, MP7A1Model.RIGHT_HAND_IDLE).draw(MP7A1Model.LEFT_HAND_DRAW_ANIMATION, MP7A1Model.RIGHT_HAND_DRAW_ANIMATION).reload(MP7A1Model.LEFT_HAND_RELOAD_ANIMATION_FP, MP7A1Model.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("cz_evo3", CZEvo3Model.LEFT_HAND_IDLE, null).draw(CZEvo3Model.LEFT_HAND_DRAW_ANIMATION_FP, null).reload(CZEvo3Model.LEFT_HAND_RELOAD_ANIMATION_FP, CZEvo3Model.RIGHT_HAND_RELOAD_ANIMATION_FP);
        arms("sr_2m_veresk", SR2MVereskModel.LEFT_HAND_IDLE, null).draw(SR2MVereskModel.LEFT_HAND_DRAW_ANIMATION, null).reload(SR2MVereskModel.LEFT_HAND_RELOAD_ANIMATION_FP, SR2MVereskModel.RIGHT_HAND_RELOAD_ANIMATION_FP);
    }

    /**
     * previous is the target as of the last tick, and current is the latest target passed to
     * lerpF.
     */
    private float previous;
    private float current;

    public AnimationFactory(float initial)
    {
        this.previous = initial;
        this.current = initial;
    }

    /**
     * Takes the target of this tick and gives the value between the last tick's target and it.
     */
    public float lerpF(float partialTicks, float target)
    {
        // Storing the target here makes it the next tick's previous. If lerpF is called several
        // times in one tick, only the last target carries over.
        current = target;
        return Mth.m_14179_(partialTicks, previous, current);
    }

    /**
     * Each client tick: the smoothed values move on, and those of entities that are gone are
     * dropped.
     */
    public static void tick(Minecraft minecraft, LocalPlayer player)
    {
        // Dead entries go first, so the copy below only advances factories that are still kept.
        SMOKE.keySet().removeIf(Entity::m_213877_);
        // Each factory's previous catches up with its last target, so while the same target keeps
        // being passed, the result settles at that value.
        SMOKE.values().forEach(factory -> factory.previous = factory.current);
    }

    /**
     * Stores a fresh Arms under the name and returns it, so the chained draw, run, fire and reload
     * calls can fill it in.
     */
    private static Arms arms(String gun, @Nullable Perspective leftIdle, @Nullable Perspective rightIdle)
    {
        Arms arms = new Arms(leftIdle, rightIdle);
        ARMS.put(gun, arms);
        return arms;
    }

    private static Arms getArms(AVAItemGun master)
    {
        // Only the path of the registry key is used, so two guns with the same path in different
        // namespaces share one entry.
        Arms arms = ARMS.get(ForgeRegistries.ITEMS.getKey(master).m_135815_());
        // An unlisted gun gets a new, unstored Arms on each call, with no idle poses and empty
        // frames for every action.
        return arms == null ? new Arms(null, null) : arms;
    }

    /**
     * These getters never return null, because Arms starts every action with an empty Animated.
     */
    public static Animated getDrawAnimations(AVAItemGun master)
    {
        return getArms(master).draw;
    }

    public static Animated getRunAnimations(AVAItemGun master)
    {
        return getArms(master).run;
    }

    public static Animated getFireAnimations(AVAItemGun master)
    {
        return getArms(master).fire;
    }

    public static Animated getReloadAnimations(AVAItemGun master)
    {
        return getArms(master).reload;
    }

    /**
     * Adds the idle pose of each arm the gun has one for; an arm with a pose is drawn. Listeners
     * of AVARenderHandEvent.Transformation for the hand event being drawn may change the poses,
     * or hide the arm by cancelling.
     */
    public static void addIdleTransformations(AVAItemGun master, List<Perspective> left, List<Perspective> right, AtomicBoolean renderLeftArm, AtomicBoolean renderRightArm)
    {
        Arms arms = getArms(master);
        // A left pose is added without touching renderLeftArm, while a right pose switches
        // renderRightArm on. The left flag therefore keeps whatever value the caller passed in.
        if (arms.leftIdle != null)
            left.add(arms.leftIdle);
        if (arms.rightIdle != null)
        {
            right.add(arms.rightIdle);
            renderRightArm.set(true);
        }
        // The && short-circuits: for an arm that is already off, no event is posted and its list
        // stays as it is.
        renderLeftArm.set(renderLeftArm.get() && postTransformation(master, IDLE_LEFT, left));
        renderRightArm.set(renderRightArm.get() && postTransformation(master, IDLE_RIGHT, right));
    }

    /**
     * Returns false only when a listener cancels. With no cached hand event, it returns true and
     * leaves the list unchanged.
     */
    private static boolean postTransformation(AVAItemGun master, AVARenderHandEvent.Type type, List<Perspective> perspectives)
    {
        RenderHandEvent cached = AVAClientUtil.Cache.getRenderHandEvent();
        if (cached == null)
            return true;
        // Built from the cached hand event, so the pose stack, buffers, light and partial tick are
        // those of the hand being drawn, with the master gun and the idle side added.
        AVARenderHandEvent.Transformation event = new AVARenderHandEvent.Transformation(cached.getHand(), cached.getPoseStack(), cached.getMultiBufferSource(), cached.getPackedLight(), cached.getPartialTick(), cached.getInterpolatedPitch(), cached.getSwingProgress(), cached.getEquipProgress(), cached.getItemStack(), master, type);
        perspectives.forEach(event::addPerspective);
        if (MinecraftForge.EVENT_BUS.post(event))
            return false;
        // The caller's list is replaced by the event's list, so listeners that add, remove or
        // reorder poses change what is drawn.
        perspectives.clear();
        perspectives.addAll(event.getPerspectives());
        return true;
    }

    /**
     * Draws each arm that has frames at the tick, after listeners of AVARenderHandEvent.Animation
     * had their say; the left arm only with nothing in the off hand. False when no arm was drawn.
     */
    public static boolean renderHandAnimations(RenderHandEvent event, LocalPlayer player, Animated animations, int tick, float partialTicks)
    {
        // A stack that is not a gun gives a null gun, and the event then carries no master.
        AVAItemGun gun = event.getItemStack().m_41720_() instanceof AVAItemGun held ? held : null;
        AVARenderHandEvent.Animation animation = new AVARenderHandEvent.Animation(event.getHand(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), partialTicks, event.getInterpolatedPitch(), event.getSwingProgress(), event.getEquipProgress(), event.getItemStack(), gun == null ? null : gun.getMaster(), animations.type);
        animation.addLeft(animations.left);
        animation.addRight(animations.right);
        // The post's result is not used, so listeners act only by changing the left and right
        // frame lists.
        MinecraftForge.EVENT_BUS.post(animation);
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
        PoseStack stack = event.getPoseStack();
        boolean drawn = false;
        if (!animation.getLeft().isEmpty() && player.m_21206_().m_41619_())
        {
            // Each arm gets its own push and pop, so the bobbing and the frame transform of one
            // arm do not carry over into the other.
            stack.m_85836_();
            AVAClientUtil.bobMatrixStack(stack, player, gun, partialTicks);
            // The pose is blended from the arm's frames for the current tick and partial tick.
            AVAClientUtil.transferStack(stack, AVABakedModel.getPerspectiveInBetween(animation.getLeft(), tick, partialTicks));
            renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
            stack.m_85849_();
            drawn = true;
        }
        if (!animation.getRight().isEmpty())
        {
            stack.m_85836_();
            AVAClientUtil.bobMatrixStack(stack, player, gun, partialTicks);
            AVAClientUtil.transferStack(stack, AVABakedModel.getPerspectiveInBetween(animation.getRight(), tick, partialTicks));
            renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
            stack.m_85849_();
            drawn = true;
        }
        // Both lists empty, or only left frames while the off hand holds something, gives false.
        return drawn;
    }

    /**
     * The frames of both arms for one thing a gun does; an arm without frames is not drawn.
     */
    public static final class Animated
    {
        /**
         * Tells listeners of AVARenderHandEvent.Animation which action the frames belong to.
         */
        private final AVARenderHandEvent.Type type;
        private final Animations left;
        private final Animations right;

        private Animated(AVARenderHandEvent.Type type, @Nullable Animations left, @Nullable Animations right)
        {
            this.type = type;
            // Null frames become Animations.EMPTY, so readers never see null, and an empty list
            // means that arm is not drawn.
            this.left = left == null ? Animations.EMPTY : left;
            this.right = right == null ? Animations.EMPTY : right;
        }
    }

    private static final class Arms
    {
        @Nullable
        private final Perspective leftIdle;
        @Nullable
        private final Perspective rightIdle;
        /**
         * Every action starts with empty frames for both arms. Each setter below replaces one
         * Animated as a whole, both arms at once.
         */
        private Animated draw = new Animated(DRAW, null, null);
        private Animated run = new Animated(RUN, null, null);
        private Animated fire = new Animated(FIRE, null, null);
        private Animated reload = new Animated(RELOAD, null, null);

        private Arms(@Nullable Perspective leftIdle, @Nullable Perspective rightIdle)
        {
            this.leftIdle = leftIdle;
            this.rightIdle = rightIdle;
        }

        /**
         * Returns this so the static block can chain the actions; calling a setter twice keeps the
         * last frames.
         */
        private Arms draw(@Nullable Animations left, @Nullable Animations right)
        {
            draw = new Animated(DRAW, left, right);
            return this;
        }

        private Arms run(@Nullable Animations left, @Nullable Animations right)
        {
            run = new Animated(RUN, left, right);
            return this;
        }

        private Arms fire(@Nullable Animations left, @Nullable Animations right)
        {
            fire = new Animated(FIRE, left, right);
            return this;
        }

        private Arms reload(@Nullable Animations left, @Nullable Animations right)
        {
            reload = new Animated(RELOAD, left, right);
            return this;
        }
    }
}
