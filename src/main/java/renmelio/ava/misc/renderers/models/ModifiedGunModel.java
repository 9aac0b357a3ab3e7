package renmelio.ava.misc.renderers.models;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

import renmelio.ava.AVA;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.Loop;
import renmelio.ava.misc.Pair;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.renderers.AVABakedItemModel;
import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.AnimationFactory;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;
import renmelio.ava.misc.renderers.models.ak12.AK12Model;
import renmelio.ava.misc.renderers.models.ak12.AK12Unit01Model;
import renmelio.ava.misc.renderers.models.beretta_92fs.Beretta92FSBarbatosModel;
import renmelio.ava.misc.renderers.models.beretta_92fs.Beretta92FSModel;
import renmelio.ava.misc.renderers.models.beretta_92fs.Beretta92FSSportsModel;
import renmelio.ava.misc.renderers.models.cz_evo3.CZEvo3CottonCandyModel;
import renmelio.ava.misc.renderers.models.cz_evo3.CZEvo3Model;
import renmelio.ava.misc.renderers.models.fr_f2.FRF2ChristmasModel;
import renmelio.ava.misc.renderers.models.fr_f2.FRF2Model;
import renmelio.ava.misc.renderers.models.fr_f2.FRF2SumireModel;
import renmelio.ava.misc.renderers.models.k1a1.K1A1Model;
import renmelio.ava.misc.renderers.models.k1a1.K1A1RedSectorModel;
import renmelio.ava.misc.renderers.models.k1a1.K1A1SkilledModel;
import renmelio.ava.misc.renderers.models.m4a1.M4A1CottonCandyModel;
import renmelio.ava.misc.renderers.models.m4a1.M4A1DreamcatcherModel;
import renmelio.ava.misc.renderers.models.m4a1.M4A1Model;
import renmelio.ava.misc.renderers.models.m4a1.M4A1SumireModel;
import renmelio.ava.misc.renderers.models.m4a1.M4A1XPlorerModel;
import renmelio.ava.misc.renderers.models.mp7a1.MP7A1LightModel;
import renmelio.ava.misc.renderers.models.mp7a1.MP7A1Model;
import renmelio.ava.misc.renderers.models.mp7a1.MP7A1SumireModel;
import renmelio.ava.misc.renderers.models.mp7a1.MP7A1ValkyrieModel;
import renmelio.ava.misc.renderers.models.p226.P226Model;
import renmelio.ava.misc.renderers.models.remington870.Remington870DreamcatcherModel;
import renmelio.ava.misc.renderers.models.remington870.Remington870Model;
import renmelio.ava.misc.renderers.models.sr_25.Sr25KnutModel;
import renmelio.ava.misc.renderers.models.sr_25.Sr25Model;
import renmelio.ava.misc.renderers.models.sr_2m_veresk.SR2MVereskModel;
import renmelio.ava.misc.renderers.models.sr_2m_veresk.SR2MVereskSumireModel;
import renmelio.ava.misc.renderers.models.sw1911.SW1911ColtModel;
import renmelio.ava.misc.renderers.models.x95r.X95RAubeModel;
import renmelio.ava.misc.renderers.models.x95r.X95RChristmasModel;
import renmelio.ava.misc.renderers.models.x95r.X95RModel;
import renmelio.ava.misc.renderers.models.xm8.Xm8FrostModel;
import renmelio.ava.misc.renderers.models.xm8.Xm8Model;
import renmelio.ava.misc.renderers.models.xm8.Xm8SnowfallModel;
import renmelio.ava.util.AVAClientUtil;

/**
 * The model of a gun as one stack is held. The counters "reload", "fire" and "draw" (0 when idle)
 * are read once when the model is built; subclasses move their parts by them and give the
 * keyframes that modifyPerspective follows in first person. A gun with no model class of its own
 * gets this one, which keeps the first-person pose of its item model.
 * <p>
 * The static part is the pose editor that /ava debug opens: while ANIMATING, the held items and
 * both hands take the poses kept in Mode, which the keys of DummyScreen change (see control).
 */
public class ModifiedGunModel extends AVABakedItemModel
{
    /**
     * The muzzle flash of guns that have none of their own.
     */
    public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "fire", "inventory");
    public static final Vector3f ZERO_V = v3f(0.0F);
    /**
     * The pose that changes nothing: no rotation, no offset, scale 1. The editor resets hands and
     * items to it.
     */
    private static final Perspective REST = new Perspective(0, 0, 0, 0, 0, 0, 1, 1, 1);
    /**
     * Keyed by the path of the item's registry name only; the namespace is not part of the key.
     * Filled once, in the static block below.
     */
    private static final Map<String, Factory> FACTORIES = new HashMap<>();

    public static boolean ANIMATING = false;
    /**
     * Cleared when the editor opens; the next animateTick loads the held gun's poses into Mode
     * and sets it again.
     */
    public static boolean INITIAL_UPDATE = true;
    /**
     * 0 moves, 1 rotates and 2 scales the selected objects.
     */
    public static final Loop TRANSFORM_MODE = new Loop(2);
    /**
     * 0 edits the hands, 1 the items.
     */
    public static final Loop OBJECT_MODE = new Loop(1);

    /**
     * Each key must equal the gun item's registry path. A gun without an entry gets this base
     * class.
     */
    static
    {
        register(P226Model::new, "p226");
        register(SW1911ColtModel::new, "sw1911_colt");
        register(Beretta92FSModel::new, "beretta_92fs");
        register(Beretta92FSBarbatosModel::new, "beretta_92fs_barbatos");
        register(Beretta92FSSportsModel::new, "beretta_92fs_sports");
        register(M4A1Model::new, "m4a1");
        register(M4A1DreamcatcherModel::new, "m4a1_dreamcatcher");
        register(M4A1SumireModel::new, "m4a1_sumire");
        register(M4A1XPlorerModel::new, "m4a1_xplorer");
        register(M4A1CottonCandyModel::new, "m4a1_cotton_candy");
        register(AK12Model::new, "ak12");
        register(AK12Unit01Model::new, "ak12_unit_01");
        register(X95RModel::new, "x95r");
        register(X95RAubeModel::new, "x95r_aube");
        register(X95RChristmasModel::new, "x95r_christmas");
        register(Xm8Model::new, "xm8");
        register(Xm8FrostModel::new, "xm8_frost");
        register(Xm8SnowfallModel::new, "xm8_snowfall");
        register(K1A1Model::new, "k1a1");
        register(K1A1RedSectorModel::new, "k1a1_red_sector");
        register(K1A1SkilledModel::new, "k1a1_skilled");
        register(Remington870Model::new, "remington870");
        register(Remington870DreamcatcherModel::new, "remington870_dreamcatcher");
        register(FRF2Model::new, "fr_f2");
        register(FRF2ChristmasModel::new, "fr_f2_christmas");
        register(FRF2SumireModel::new, "fr_f2_sumire");
        register(Sr25Model::new, "sr_25");
        register(Sr25KnutModel::new, "sr_25_knut");
        register(MP7A1Model::new, "mp7a1");
        register(MP7A1LightModel::new, "mp7a1_light");
        register(MP7A1SumireModel::new, "mp7a1_sumire");
        register(MP7A1ValkyrieModel::new, "mp7a1_valkyrie");
        register(CZEvo3Model::new, "cz_evo3");
        register(CZEvo3CottonCandyModel::new, "cz_evo3_cotton_candy");
        register(SR2MVereskModel::new, "sr_2m_veresk");
        register(SR2MVereskSumireModel::new, "sr_2m_veresk_sumire");
    }

    protected final int reload;
    protected final int fire;
    protected final int draw;
    /**
     * The tick of the run cycle, 0 when not running.
     */
    protected final int run;
    /**
     * How far an animated sight has come to the eye, 0 to 1.
     */
    protected final float aim;

    public ModifiedGunModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
        GunStatusClientManager manager = GunStatusClientManager.INSTANCE;
        this.reload = manager.getProgressFor(stack, "reload", true);
        this.fire = manager.getProgressFor(stack, "fire", true);
        this.draw = manager.getProgressFor(stack, "draw", true);
        // A null entity, or any holder other than the local player, gives no run progress.
        this.run = entity instanceof LocalPlayer player ? AVAClientUtil.getRunProgress(player) : 0;
        this.aim = getAimProgress(stack, manager.getProgressFor(stack, "aim", false));
    }

    private static void register(Factory factory, String gun)
    {
        FACTORIES.put(gun, factory);
    }

    /**
     * The model of the gun's own class for the stack, around the baked model of the gun's item.
     */
    public static ModifiedGunModel create(AVAItemGun gun, @Nullable LivingEntity entity, ItemStack stack)
    {
        ResourceLocation name = ForgeRegistries.ITEMS.getKey(gun);
        BakedModel origin = Minecraft.m_91087_().m_91304_().m_119422_(new ModelResourceLocation(name, "inventory"));
        // The world is only passed on when the entity is in a client level; otherwise it is null.
        ClientLevel world = entity != null && entity.f_19853_ instanceof ClientLevel level ? level : null;
        // Looked up by the registry name's path, matching the keys in the static block.
        return FACTORIES.getOrDefault(name.m_135815_(), ModifiedGunModel::new).create(origin, stack, world, entity);
    }

    /**
     * Entering, the "aim" counter runs from 1 to the aim time; leaving, from 1 - aim time to 0.
     * Without a counter the sight is at the eye whenever the gun aims.
     */
    private static float getAimProgress(ItemStack stack, int progress)
    {
        // Guns whose sight isn't animated, and stacks that aren't guns, always give 0.
        if (!(stack.m_41720_() instanceof AVAItemGun gun) || !gun.getScopeType(stack, true).animated(stack))
            return 0.0F;
        if (progress == 0)
            return AVAWeaponUtil.isWeaponAiming(stack) ? 1.0F : 0.0F;
        // Abs because the counter is negative while leaving. For example, with an aim time of 10,
        // progress 5 gives 0.5 and progress -3 gives 0.3. Math.max(1, ...) keeps an aim time of 0
        // from dividing by zero; progress 1 then gives 1.
        return Math.min(1.0F, Math.abs(progress) / (float) Math.max(1, gun.getAimTime(stack, true)));
    }

    public static float[] fArr(float x, float y, float z)
    {
        return new float[] {x, y, z};
    }

    /**
     * Adds the sight's lens, the one for aiming when the sight is at the eye, to the general
     * quads.
     */
    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        List<BakedQuad> quads = super.m_213637_(state, side, rand);
        Pair<ModelResourceLocation, ModelResourceLocation> lens = getLensModel();
        // Lens quads only join the list for no side, never the per-face lists.
        if (side == null && lens != null)
        {
            // The aiming lens only shows once the sight is fully at the eye. Any aim below 1 shows
            // the plain lens.
            ModelResourceLocation location = aim >= 1.0F ? lens.getB() : lens.getA();
            if (location != null)
                quads.addAll(get(location, state, rand));
        }
        return quads;
    }

    /**
     * The muzzle flash while the gun fires, else nothing.
     */
    protected List<BakedQuad> getFireQuads()
    {
        ModelResourceLocation location = getFireModel();
        return get(location == null ? FIRE : location, fire == 0 || location == null);
    }

    @Nullable
    protected ModelResourceLocation getFireModel()
    {
        return FIRE;
    }

    /**
     * The lens and the lens while aiming; either may be null.
     */
    @Nullable
    protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
    {
        return null;
    }

    /**
     * Registers the parts this model draws besides the item model itself.
     */
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
    }

    public Perspective getOriginalFpRight()
    {
        return REST;
    }

    public Perspective getAimingPosition()
    {
        return getOriginalFpRight();
    }

    protected Animations getRunAnimation()
    {
        // One keyframe at the rest pose. Reload and draw reuse this by default, so a subclass that
        // overrides only the run animation changes those two as well.
        return Animations.of().append(Animation.of(0, getOriginalFpRight()));
    }

    protected Animations getReloadAnimation()
    {
        return getRunAnimation();
    }

    protected Animations getDrawAnimation()
    {
        return getRunAnimation();
    }

    /**
     * How far the gun rises (falling) or sinks (rising) in the air, in pixels at full speed.
     */
    public float getJump()
    {
        return 1.0F;
    }

    /**
     * How much the hands follow the gun's tilt when it fires.
     */
    public float getHandFireTiltScale()
    {
        return 1.0F;
    }

    protected boolean fireTilt(Vector3f rotation, Vector3f translation)
    {
        return fireTilt(rotation, translation, 0.5F, 0.75F);
    }

    /**
     * Kicks the muzzle up by up to [rotation] degrees and the gun back by up to [translation]
     * pixels on the first tick of a shot, fading out over the gun's fire animation. True when the
     * gun fires.
     */
    protected boolean fireTilt(Vector3f rotation, Vector3f translation, float rotationAmount, float translationAmount)
    {
        if (fire == 0 || !(stack.m_41720_() instanceof AVAItemGun gun))
            return false;
        // For example, with a 4-tick fire animation: fire 1 gives a factor of 1, fire 3 gives 0.5,
        // and fire 5 or more gives 0. Math.max(1, ...) keeps a 0-tick animation from dividing by
        // zero.
        float factor = 1.0F - Math.max(0.0F, Math.min(1.0F, (fire - 1) / (float) Math.max(1, gun.getFireAnimation(stack))));
        rotation.x += rotationAmount * factor;
        translation.z += translationAmount * factor;
        return true;
    }

    @Override
    public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type, PoseStack mat)
    {
        return modifyPerspective(rotation, translation, scale, type, mat, true);
    }

    /**
     * In first person the pose follows the holder: drawing, running and reloading take the pose
     * of their animation, in that order. Otherwise the gun moves to the aiming position as the
     * sight comes to the eye, tilts when it fires (unless tilt is off, for guns whose fire
     * animation replaces the pose), sways while not aiming, and rises or sinks in the air.
     */
    public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type, PoseStack mat, boolean tilt)
    {
        boolean firstPerson = type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND || type == ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND;
        // While the editor runs, the edited item pose replaces every other first-person movement.
        if (firstPerson && ANIMATING)
            copy((type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND ? Mode.LEFT_ITEM : Mode.RIGHT_ITEM).perspective, rotation, translation, scale);
        else if (firstPerson && entity instanceof Player player)
        {
            // Draw wins over run, and run over reload. When an animation is off in the config, the
            // next counter in line is tried instead.
            if (draw != 0 && AVAClientConfig.FP_DRAW_ANIMATION.get())
                copy(getPerspectiveInBetween(getDrawAnimation(), draw), rotation, translation, scale);
            else if (run != 0 && AVAClientConfig.FP_RUN_ANIMATION.get())
                copy(getPerspectiveInBetween(getRunAnimation(), run), rotation, translation, scale);
            else if (reload != 0 && AVAClientConfig.FP_RELOAD_ANIMATION.get())
                copy(getPerspectiveInBetween(getReloadAnimation(), reload), rotation, translation, scale);
            else
            {
                // The move to the aiming position comes before the tilt, so the kick lands on top
                // of the aimed pose.
                if (aim > 0.0F)
                    copy(new Perspective(rotation, translation, scale).getPerspectivePartial(getAimingPosition(), aim), rotation, translation, scale);
                if (tilt && AVAClientConfig.FP_FIRE_ANIMATION.get())
                    fireTilt(rotation, translation);
                // Sway is only added while the sight is fully away from the eye; any aim progress
                // stops it.
                if (aim == 0.0F && player.m_6084_())
                    bobPartial(rotation, translation);
                if (AVAClientConfig.FP_JUMP_ANIMATION.get() && !player.m_20096_())
                    translation.y -= Math.max(-1.0F, Math.min(1.0F, (float) player.m_20184_().f_82480_ * 4.0F)) * getJump();
            }
        }
        // Other transform types reach here with the vectors as they were passed in.
        return push(rotation, translation, scale, mat);
    }

    /**
     * Each client tick, before the player moves: the horizontal distance of the last move goes
     * into the movement history that bobbing reads.
     */
    public static void preTick(Player player)
    {
        // Shifts the history one step: the value from two ticks back is dropped before the new one
        // is read.
        AVAConstants.LAST_MOVEMENT_2 = AVAConstants.LAST_MOVEMENT;
        AVAConstants.LAST_MOVEMENT = AVAConstants.CURRENT_MOVEMENT;
        double dx = player.m_20185_() - player.f_19854_, dz = player.m_20189_() - player.f_19856_;
        // For example, a move of 0.3 in x and 0.4 in z gives 0.5.
        AVAConstants.CURRENT_MOVEMENT = (float) Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * The editor's tick: on the first one, the poses of the held gun and of the idle hands are
     * loaded for editing.
     */
    public static void animateTick(Player player)
    {
        // Only a cleared flag loads poses, so each opening of the editor loads them once, and
        // later edits aren't overwritten.
        if (INITIAL_UPDATE)
            return;
        INITIAL_UPDATE = true;
        ItemStack stack = player.m_21205_();
        // The hands are reset first, so a gun with no idle poses leaves them at rest.
        Mode.LEFT_HAND.set(REST);
        Mode.RIGHT_HAND.set(REST);
        if (stack.m_41720_() instanceof AVAItemGun gun)
        {
            // Both items start from the gun's right-hand first-person pose.
            Perspective item = gun.getStaticModel(player, stack).getOriginalFpRight();
            Mode.LEFT_ITEM.set(item);
            Mode.RIGHT_ITEM.set(item);
            List<Perspective> left = new ArrayList<>();
            List<Perspective> right = new ArrayList<>();
            AnimationFactory.addIdleTransformations(gun.getMaster(), left, right, new AtomicBoolean(), new AtomicBoolean());
            // Each set overwrites the one before, so only the last idle pose in each list is kept.
            left.forEach(Mode.LEFT_HAND::set);
            right.forEach(Mode.RIGHT_HAND::set);
        }
        else
        {
            Mode.LEFT_ITEM.set(REST);
            Mode.RIGHT_ITEM.set(REST);
        }
    }

    /**
     * The editor's keys: T changes what the arrows do (move, rotate, scale), M switches between
     * hands and items, L and R select the left and right one, the arrows change x and y and page
     * up and down change z of every selected one (a tenth as much with shift), and enter writes
     * the poses to the log.
     */
    public static void control(int keyCode, int scanCode, int modifiers)
    {
        // Hands or items are chosen before the key is handled, so pressing M only affects the keys
        // that follow.
        boolean hands = OBJECT_MODE.current() == 0;
        Mode left = hands ? Mode.LEFT_HAND : Mode.LEFT_ITEM;
        Mode right = hands ? Mode.RIGHT_HAND : Mode.RIGHT_ITEM;
        int axis = -1;
        float sign = 1.0F;
        switch (keyCode)
        {
            case GLFW.GLFW_KEY_T -> TRANSFORM_MODE.move(true);
            case GLFW.GLFW_KEY_M -> OBJECT_MODE.move(true);
            case GLFW.GLFW_KEY_L -> left.selected.set(!left.selected.get());
            case GLFW.GLFW_KEY_R -> right.selected.set(!right.selected.get());
            case GLFW.GLFW_KEY_ENTER -> {
                for (Mode mode : Mode.values())
                    AVA.LOGGER.info("{}: {}", mode, mode.toCode());
            }
            case GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_LEFT -> {
                axis = 0;
                sign = keyCode == GLFW.GLFW_KEY_RIGHT ? 1.0F : -1.0F;
            }
            case GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_DOWN -> {
                axis = 1;
                sign = keyCode == GLFW.GLFW_KEY_UP ? 1.0F : -1.0F;
            }
            case GLFW.GLFW_KEY_PAGE_UP, GLFW.GLFW_KEY_PAGE_DOWN -> {
                axis = 2;
                sign = keyCode == GLFW.GLFW_KEY_PAGE_UP ? 1.0F : -1.0F;
            }
            default -> {}
        }
        // Keys other than the arrows and page keys have done their work by now.
        if (axis == -1)
            return;
        // With shift, for example, moving an item takes 0.1 × 0.25 = 0.025 per press.
        float step = sign * ((modifiers & GLFW.GLFW_MOD_SHIFT) != 0 ? 0.1F : 1.0F);
        for (Mode mode : new Mode[] {left, right})
        {
            if (!mode.selected.get())
                continue;
            Vector3f vector;
            float amount;
            switch (TRANSFORM_MODE.current())
            {
                case 0 -> {
                    vector = mode.perspective.translation;
                    amount = hands ? 0.025F : 0.25F;
                }
                case 1 -> {
                    vector = mode.perspective.rotation;
                    amount = 1.0F;
                }
                default -> {
                    vector = mode.perspective.scale;
                    amount = hands ? 0.025F : 0.05F;
                }
            }
            // Changes the selected mode's own pose in place; the next frame shows the new value.
            vector.setComponent(axis, vector.get(axis) + amount * step);
        }
    }

    /**
     * Draws both arms at the edited poses, in the space that the hand event's stack is in.
     */
    public static void animateHands(RenderHandEvent event, LocalPlayer player, float partialTicks)
    {
        PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
        PoseStack stack = event.getPoseStack();
        // Each arm is pushed and popped on its own, so the left pose does not carry into the right
        // arm.
        stack.m_85836_();
        AVAClientUtil.transferStack(stack, Mode.LEFT_HAND.perspective);
        renderer.m_117813_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
        stack.m_85849_();
        stack.m_85836_();
        AVAClientUtil.transferStack(stack, Mode.RIGHT_HAND.perspective);
        renderer.m_117770_(stack, event.getMultiBufferSource(), event.getPackedLight(), player);
        stack.m_85849_();
    }

    /**
     * Draws the held items in first person, each where the game holds items in that hand; their
     * models take the edited poses.
     */
    public static void renderItems(MultiBufferSource buffers, PoseStack stack, LocalPlayer player, int light)
    {
        ItemRenderer renderer = Minecraft.m_91087_().m_91291_();
        for (boolean right : new boolean[] {true, false})
        {
            stack.m_85836_();
            // The same offset for both hands, mirrored in x.
            stack.m_252880_(right ? 0.56F : -0.56F, -0.52F, -0.72F);
            renderer.m_174269_(right ? player.m_21205_() : player.m_21206_(), right ? ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND : ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND, light, OverlayTexture.f_118083_, stack, buffers, player.m_19879_());
            stack.m_85849_();
        }
    }

    /**
     * The objects the editor poses, whether each is selected, and its pose.
     */
    public enum Mode
    {
        LEFT_HAND,
        RIGHT_HAND,
        LEFT_ITEM,
        RIGHT_ITEM;

        public final AtomicBoolean selected = new AtomicBoolean(false);
        private final Perspective perspective = new Perspective(0, 0, 0, 0, 0, 0, 1, 1, 1);

        private void set(Perspective from)
        {
            // Writes the values into this mode's own vectors, so later edits never change the pose
            // it came from.
            copy(from, perspective.rotation, perspective.translation, perspective.scale);
        }

        private String toCode()
        {
            Vector3f r = perspective.rotation, t = perspective.translation, s = perspective.scale;
            // Written as Java source for the Perspective constructor, so a logged line can go
            // straight into a model class.
            return String.format("new Perspective(%sF, %sF, %sF, %sF, %sF, %sF, %sF, %sF, %sF)", r.x, r.y, r.z, t.x, t.y, t.z, s.x, s.y, s.z);
        }
    }

    @FunctionalInterface
    private interface Factory
    {
        ModifiedGunModel create(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity);
    }
}
