/*
 * Poses and assembles the X95R gun item for rendering. Static Perspective keyframes build the run,
 * reload, draw and hand animations that the overridden getters hand to ModifiedGunModel, while
 * applyTransform picks a base pose per display type. For unsided quad requests, fire, handle and
 * magazine parts are appended to the base quads. The handle and magazine quads are shifted over
 * set spans of the reload value so they move with the reload keyframes. Subclasses swap parts by
 * overriding getMagazine, getHandle, getFireModel and getLensModel, and register their own
 * locations in addSpecialModels.
 */
package renmelio.ava.misc.renderers.models.x95r;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;

import org.joml.Vector3f;

import renmelio.ava.misc.Pair;
import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;

public class X95RModel extends ModifiedGunModel
{
    /**
     * This is the first-person resting pose. The reload and draw animations start and end on it,
     * and applyTransform copies it for both first-person hands, so editing it moves all of these
     * together.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(0, 9, 0), new Vector3f(-3.5F, 1.75F, 0.25F), new Vector3f(2.5F, 2.5F, 1.5F));

    /**
     * Every run keyframe shares this rotation, so only the translation changes. Across ticks 0 to
     * 12, x goes -7.75, -8.25, -9.25, -8.25, -7.75, and y dips from 4 to 3.5 at ticks 3 and 9.
     */
    private static final float[] RUN_ROTATION = new float[]{-45.00F, 77, 24};
    private static final float[] RUN_SCALE = new float[]{0.75F, 0.85F, 1.0F};
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[]{-7.75F, 4.00F, 6.25F}, RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[]{-8.25F, 3.50F, 6.25F}, RUN_SCALE);
    /**
     * The cycle begins and ends on RUN_1, so repeating it has no jump.
     */
    protected static final Animations RUN_ANIMATION = Animations.of()
            .append(Animation.of(0, RUN_1))
            .append(Animation.of(3, RUN_2))
            .append(Animation.of(6, new Perspective(RUN_ROTATION, new float[]{-9.25F, 4.00F, 6.25F}, RUN_SCALE)))
            .append(Animation.of(9, RUN_2))
            .append(Animation.of(12, RUN_1));

    private static final Perspective RELOAD_1 = new Perspective(new float[]{66, 0, -29}, new float[]{9.00F, 4.5F, -2F}, new float[]{2.5F, 2.5F, 2.5F});
    private static final Perspective RELOAD_2 = new Perspective(new float[]{66, 0, -37}, new float[]{9.50F, 5.00F, -1.75F}, new float[]{2.5F, 2.5F, 2.5F});
    private static final Perspective RELOAD_3 = new Perspective(new float[]{66, 0, -29}, new float[]{9.25F, 4.75F, -2F}, new float[]{2.5F, 2.5F, 2.5F});
    private static final Perspective RELOAD_4 = new Perspective(new float[]{22, 1, 5}, new float[]{-1.5F, 1.75F, 0.75F}, new float[]{2.5F, 2.75F, 2.25F});
    private static final Perspective RELOAD_5 = new Perspective(new float[]{22, 8, 5}, new float[]{-1.5F, 1.25F, 1.25F}, new float[]{2.5F, 2.75F, 2.25F});
    private static final Perspective RELOAD_6 = new Perspective(new float[]{22, -10, 5}, new float[]{-1F, 1F, 1F}, new float[]{2.5F, 2.75F, 2.25F});
    /**
     * There are twelve keyframes over ticks 0 to 35, opening and closing on ORIGINAL_FP_RIGHT. The
     * gun holds RELOAD_1 at 6–7, reaches and holds RELOAD_2 at 11–14, and is back to RELOAD_1 at
     * 19. getMagazineQuads moves the magazine over windows 7–12, 12–15 and 15–19, inside this
     * swing.
     */
    protected static final Animations RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(1, ORIGINAL_FP_RIGHT))
            .append(Animation.of(6, RELOAD_1))
            .append(Animation.of(7, RELOAD_1))
            .append(Animation.of(11, RELOAD_2))
            .append(Animation.of(14, RELOAD_2))
            .append(Animation.of(19, RELOAD_1))
            .append(Animation.of(22, RELOAD_3))
            .append(Animation.of(26, RELOAD_4))
            .append(Animation.of(29, RELOAD_5))
            .append(Animation.of(31, RELOAD_6))
            .append(Animation.of(35, ORIGINAL_FP_RIGHT));

    private static final Perspective RIGHT_HAND_ORIGINAL = new Perspective(6, 0, -16, -0.075F, -0.525F, 0.075F, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOADING_FP = new Perspective(-56, 28, -28, -0.975F, 0.200F, 0.725F, 1.275F, 1.425F, 1.125F);
    private static final Perspective RIGHT_HAND_RELOADING_2_FP = new Perspective(-61, 37, -18, -0.800F, 0.150F, 0.675F, 1.275F, 1.425F, 1.125F);
    private static final Perspective RIGHT_HAND_RELOADING_3_FP = new Perspective(-25, -16, -11, -0.200F, -0.400F, 0.750F, 1.275F, 1.425F, 1.125F);
    private static final Perspective RIGHT_HAND_RELOADING_4_FP = new Perspective(-25, -16, -14, -0.225F, -0.400F, 0.750F, 1.275F, 1.425F, 1.125F);
    private static final Perspective RIGHT_HAND_RELOADING_5_FP = new Perspective(-25, -14, -1, -0.050F, -0.400F, 0.750F, 1.275F, 1.425F, 1.125F);
    /**
     * This uses the same twelve ticks as RELOAD_ANIMATION, so each hand pose pairs with the gun
     * pose at that tick. For example, RIGHT_HAND_RELOADING_FP sits at 6, 7 and 19, just as
     * RELOAD_1 does.
     */
    public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_ORIGINAL))
            .append(Animation.of(1, RIGHT_HAND_ORIGINAL))
            .append(Animation.of(6, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(7, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(11, RIGHT_HAND_RELOADING_2_FP))
            .append(Animation.of(14, RIGHT_HAND_RELOADING_2_FP))
            .append(Animation.of(19, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(22, RIGHT_HAND_RELOADING_2_FP))
            .append(Animation.of(26, RIGHT_HAND_RELOADING_3_FP))
            .append(Animation.of(29, RIGHT_HAND_RELOADING_4_FP))
            .append(Animation.of(31, RIGHT_HAND_RELOADING_5_FP))
            .append(Animation.of(35, RIGHT_HAND_ORIGINAL));

    /**
     * This pose is shared with LEFT_HAND_DRAW_ANIMATION, where it is reached at tick 7 and held
     * from 12 to 13.
     */
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-12, 10, 27, -0.300F, -0.100F, 0.325F, 1, 1, 1);
    private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(-23, 19, 57, 0.125F, -0.225F, 0.800F, 1.075F, 1.475F, 1.075F);
    private static final Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(-42, 19, 73, -0.125F, -0.175F, 0.600F, 1.075F, 1.475F, 1.075F);
    private static final Perspective LEFT_HAND_RELOADING_3_FP = new Perspective(-26, 4, 39, 0.050F, -0.150F, 0.375F, 1.075F, 1.475F, 1.075F);
    private static final Perspective LEFT_HAND_RELOADING_4_FP = new Perspective(-24, 4, 52, 0.300F, -0.500F, 0.425F, 1.075F, 1.475F, 1.075F);
    /**
     * This spans the same 0 to 35 ticks as the gun reload but on its own ticks.
     * LEFT_HAND_RELOADING_FP is held from 5 to 16, and the hand is back on LEFT_HAND_IDLE by 33,
     * holding through 35.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_IDLE))
            .append(Animation.of(1, LEFT_HAND_IDLE))
            .append(Animation.of(5, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(16, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(19, LEFT_HAND_RELOADING_2_FP))
            .append(Animation.of(25, LEFT_HAND_RELOADING_3_FP))
            .append(Animation.of(29, LEFT_HAND_RELOADING_4_FP))
            .append(Animation.of(33, LEFT_HAND_IDLE))
            .append(Animation.of(35, LEFT_HAND_IDLE));

    /**
     * The draw starts with an x rotation of -57 instead of 0 and a y translation of -0.5 instead
     * of 1.75. It reaches ORIGINAL_FP_RIGHT at tick 7, dips to DRAW_2 at 10 and settles again at
     * 13.
     */
    private static final Perspective DRAW = new Perspective(new float[]{-57, 9, 0}, new float[]{-6F, -0.5F, 0.25F}, new float[]{2.5F, 2.5F, 1.5F});
    private static final Perspective DRAW_2 = new Perspective(new Vector3f(-3, 9, 0), new Vector3f(-3.5F, 1F, 0.125F), new Vector3f(2.5F, 2.5F, 1.5F));
    public static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW))
            .append(Animation.of(7, ORIGINAL_FP_RIGHT))
            .append(Animation.of(10, DRAW_2))
            .append(Animation.of(13, ORIGINAL_FP_RIGHT));

    /**
     * These poses cover the same 0 to 13 span as DRAW_ANIMATION. LEFT_HAND_DRAW differs from
     * LEFT_HAND_IDLE only in z translation (0.375 versus 0.325), giving a small shift at tick 10,
     * the tick of DRAW_2.
     */
    public static final Perspective LEFT_HAND_DRAW_HIDDEN = new Perspective(37, 0, 24, -0.125F, 0.075F, 0.250F, 0.95F, 1.3F, 1);
    public static final Perspective LEFT_HAND_DRAW = new Perspective(-12, 10, 27, -0.300F, -0.100F, 0.375F, 1, 1, 1);
    public static final Animations LEFT_HAND_DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(1, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(7, LEFT_HAND_IDLE))
            .append(Animation.of(10, LEFT_HAND_DRAW))
            .append(Animation.of(12, LEFT_HAND_IDLE))
            .append(Animation.of(13, LEFT_HAND_IDLE));

    private static final Perspective AIMING = new Perspective(fArr(0), new float[]{-9.06F, 3.9425F, 10}, new float[]{2.5F, 2.5F, 0.5F});

    /**
     * getHandleQuads and getMagazineQuads read these through getHandle and getMagazine. Because
     * subclasses' same-named constants only hide these fields, they take effect through the
     * overridden getters.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "x95r/x95r_magazine", "inventory");
    public static final ModelResourceLocation HANDLE = new ModelResourceLocation("ava", "x95r/x95r_handle", "inventory");
    public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "x95r/x95r_fire", "inventory");
    public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "x95r/x95r_lens", "inventory");
    public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "x95r/x95r_lens_ads", "inventory");

    public X95RModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
    {
        return Pair.of(LENS, LENS_ADS);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        // The returned list is extended in place, so this relies on the superclass returning a
        // mutable list.
        List<BakedQuad> quads = super.m_213637_(state, side, rand);
        // Sided requests get only the base quads. The part quads are appended only for the null
        // side, after the base quads, in the order fire, handle, magazine.
        if (side != null)
            return quads;
        quads.addAll(getFireQuads());
        quads.addAll(getHandleQuads());
        quads.addAll(getMagazineQuads());
        return quads;
    }

    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    protected ModelResourceLocation getHandle()
    {
        return HANDLE;
    }

    @Override
    public Perspective getAimingPosition()
    {
        return AIMING;
    }

    @Override
    protected ModelResourceLocation getFireModel()
    {
        return FIRE;
    }

    protected List<BakedQuad> getHandleQuads()
    {
        // The 25–31 window toward SOUTH is tried first, and only when that call returns false is
        // the 31–33 window toward NORTH tried, both with 1.5. These windows fall where RELOAD_4 to
        // RELOAD_6 play, at ticks 26 to 31.
        return get(getHandle(), newQuad ->
        {
            if (!translateQuadTo(newQuad, 1.5F, reload, 25, 31, Direction.SOUTH))
                translateQuadTo(newQuad, 1.5F, reload, 31, 33, Direction.NORTH);
        });
    }

    protected List<BakedQuad> getMagazineQuads()
    {
        return get(getMagazine(), newQuad ->
        {
            // There are three phases chained on return values: 7–12 with 6 DOWN then 4 SOUTH,
            // 12–15 with -6 UP then -4 NORTH, and 15–19 with 6 UP then 4 NORTH. In each phase the
            // second call runs only when the first returns true, and a later phase is tried only
            // when the earlier first call returns false.
            if (translateQuadTo(newQuad, 6F, reload, 7, 12, Direction.DOWN))
                translateQuadTo(newQuad, 4F, reload, 7, 12, Direction.SOUTH);
            else if (translateQuad(newQuad, -6F, reload, 12, 15, Direction.UP))
                translateQuad(newQuad, -4F, reload, 12, 15, Direction.NORTH);
            else if (translateQuadFrom(newQuad, 6F, reload, 15, 19, Direction.UP))
                translateQuadFrom(newQuad, 4F, reload, 15, 19, Direction.NORTH);
        });
    }

    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
        event.register(HANDLE);
        event.register(FIRE);
        event.register(LENS);
        event.register(LENS_ADS);
    }

    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
    {
        // Identity rotation and translation with unit scale stay in place for any display type
        // without a case. GROUND and GUI also keep the unit scale.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type)
        {
            case THIRD_PERSON_RIGHT_HAND:
            case THIRD_PERSON_LEFT_HAND:
                rotation = new Vector3f(70, 0, 0);
                translation = new Vector3f(-2.5F, -0.75F, 6);
                scale = v3f(1.6F);
                break;
            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND:
                // These build new vectors from the static pose, so the values passed to
                // modifyPerspective are not the ORIGINAL_FP_RIGHT objects themselves.
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
            case GROUND:
                rotation = new Vector3f(0, 0, -90);
                translation = new Vector3f(0, -2.5F, 0);
                break;
            case GUI:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(-0.5F, 0.75F, 0);
                break;
            case FIXED:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(0F, 1.5F, 0);
                scale = v3f(2F);
                break;
        }
        return modifyPerspective(rotation, translation, scale, type, mat);
    }

    @Override
    protected Animations getRunAnimation()
    {
        return RUN_ANIMATION;
    }

    @Override
    protected Animations getReloadAnimation()
    {
        return RELOAD_ANIMATION;
    }

    @Override
    protected Animations getDrawAnimation()
    {
        return DRAW_ANIMATION;
    }

    /**
     * This exposes the same resting pose that begins and ends RELOAD_ANIMATION and DRAW_ANIMATION.
     */
    @Override
    public Perspective getOriginalFpRight()
    {
        return ORIGINAL_FP_RIGHT;
    }
}
