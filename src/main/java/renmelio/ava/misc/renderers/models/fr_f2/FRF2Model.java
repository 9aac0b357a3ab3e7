/*
 * Renders the FR-F2 gun item with animated sub-parts and first-person poses. Static keyframe
 * timelines (Perspective poses placed at ticks) describe how the gun and each hand move while
 * running, drawing, firing and reloading. m_213637_ adds the magazine and slide quads to the base
 * quads, moving them with the inherited fire and reload counters. applyTransform picks a base pose
 * for each display type and passes it to modifyPerspective, which swaps in the fire pose while
 * fire is non-zero. Subclasses change only the magazine and slide model locations.
 */
package renmelio.ava.misc.renderers.models.fr_f2;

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

import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;

public class FRF2Model extends ModifiedGunModel
{
    /**
     * Resting first-person pose; the fire, reload and draw timelines all end on this object, and
     * applyTransform copies its vectors for both first-person hands.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(-5.25F, 4.5F, 2.25F), new Vector3f(1.0F, 1.0F, 0.6F));

    /**
     * Shared by every run keyframe, so only the translation changes during the run cycle.
     */
    private static final float[] RUN_ROTATION = new float[] { -31.0F, 40.0F, 41.0F };
    private static final float[] RUN_SCALE = new float[] { 1.0F, 1.0F, 0.8F };
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[] { -11.7F, 1.75F, 3.5F }, RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[] { -11.95F, 1.5F, 3.5F }, RUN_SCALE);
    /**
     * Loops by starting and ending on RUN_1: x goes -11.7 at tick 0, -11.95 at 3, -12.2 at 6, then
     * back, while y dips from 1.75 to 1.5 at ticks 3 and 9.
     */
    protected static final Animations RUN_ANIMATION = Animations.of()
                                                                .append(Animation.of(0, RUN_1))
                                                                .append(Animation.of(3, RUN_2))
                                                                .append(Animation.of(6, new Perspective(RUN_ROTATION, new float[] { -12.2F, 1.75F, 3.5F }, RUN_SCALE)))
                                                                .append(Animation.of(9, RUN_2))
                                                                .append(Animation.of(12, RUN_1));

    /**
     * Resting left-hand pose; the left-hand fire and reload timelines start and end on it, and the
     * draw timeline ends on it.
     */
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-11.0F, 9.0F, 30.0F, -0.15F, -0.45F, 0.025F, 0.775F, 1.0F, 0.775F);

    public static final Perspective LEFT_HAND_DRAW_HIDDEN = new Perspective(-1.0F, 0.0F, -34.0F, -0.3F, -0.1F, 0.3F, 0.65F, 1.0F, 0.675F);
    /**
     * Holds the hidden pose from tick 0 to 3, moves to idle by 8, then holds idle to 10.
     */
    public static final Animations LEFT_HAND_DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(3, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(8, LEFT_HAND_IDLE))
            .append(Animation.of(10, LEFT_HAND_IDLE));

    /**
     * The last three of these are reused at the end of the left-hand reload.
     */
    private static final Perspective LEFT_HAND_FIRE_1 = new Perspective(2.0F, 9.0F, 17.0F, -0.25F, -0.4F, 0.0F, 0.775F, 1.0F, 0.775F);
    private static final Perspective LEFT_HAND_FIRE_2 = new Perspective(2.0F, 9.0F, 19.0F, -0.225F, -0.45F, 0.0F, 0.775F, 1.0F, 0.775F);
    private static final Perspective LEFT_HAND_FIRE_3 = new Perspective(2.0F, 9.0F, 19.0F, -0.325F, -0.3F, 0.0F, 0.775F, 1.0F, 0.775F);
    private static final Perspective LEFT_HAND_FIRE_4 = new Perspective(-4.0F, 9.0F, 21.0F, -0.275F, -0.3F, 0.075F, 0.775F, 1.0F, 0.775F);

    /**
     * Keyframe ticks 2, 7, 11, 15, 17 and 20 match FIRE_ANIMATION, so the hand follows the gun's
     * recoil.
     */
    public static final Animations LEFT_HAND_FIRE_ANIMATION = Animations.of()
            .append(Animation.of(0, LEFT_HAND_IDLE))
            .append(Animation.of(2, LEFT_HAND_IDLE))
            .append(Animation.of(7, LEFT_HAND_FIRE_1))
            .append(Animation.of(11, LEFT_HAND_FIRE_2))
            .append(Animation.of(15, LEFT_HAND_FIRE_3))
            .append(Animation.of(17, LEFT_HAND_FIRE_4))
            .append(Animation.of(20, LEFT_HAND_IDLE));

    private static final Perspective RIGHT_HAND_FIRE_1 = new Perspective(-6.0F, 0.0F, -2.0F, -0.225F, -0.85F, -0.15F, 0.375F, 1.0F, 0.75F);
    private static final Perspective RIGHT_HAND_FIRE_2 = new Perspective(-8.0F, 0.0F, -13.0F, -0.3F, -0.725F, -0.15F, 0.375F, 1.0F, 0.75F);
    private static final Perspective RIGHT_HAND_FIRE_3 = new Perspective(-12.0F, 0.0F, -13.0F, -0.3F, -0.775F, -0.125F, 0.375F, 1.0F, 0.75F);
    private static final Perspective RIGHT_HAND_FIRE_4 = new Perspective(-12.0F, 0.0F, -14.0F, -0.325F, -0.675F, -0.075F, 0.375F, 1.0F, 0.75F);

    /**
     * Starts and ends on RIGHT_HAND_FIRE_1 instead of an idle pose, holding it until tick 8 before
     * the recoil frames at 11, 15 and 17.
     */
    public static final Animations RIGHT_HAND_FIRE_ANIMATION = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_FIRE_1))
            .append(Animation.of(8, RIGHT_HAND_FIRE_1))
            .append(Animation.of(11, RIGHT_HAND_FIRE_2))
            .append(Animation.of(15, RIGHT_HAND_FIRE_3))
            .append(Animation.of(17, RIGHT_HAND_FIRE_4))
            .append(Animation.of(20, RIGHT_HAND_FIRE_1));

    /**
     * Gun recoil poses; FIRE_2 to FIRE_4 are also reused in the last part of RELOAD_ANIMATION.
     */
    private static final Perspective FIRE_1 = new Perspective(-17.0F, 5.0F, 28.0F, -5.5F, 2.775F, 1.9F, 1.0F, 1.0F, 0.7F);
    private static final Perspective FIRE_2 = new Perspective(-19.0F, 6.0F, 28.0F, -5.5F, 2.575F, 1.9F, 1.0F, 1.0F, 0.7F);
    private static final Perspective FIRE_3 = new Perspective(-14.0F, -6.0F, 19.0F, -4.725F, 2.925F, 2.975F, 1.0F, 1.0F, 0.7F);
    private static final Perspective FIRE_4 = new Perspective(-9.0F, 0.0F, 19.0F, -4.75F, 2.925F, 0.75F, 1.0F, 1.0F, 0.7F);

    /**
     * Used by modifyPerspective with the fire counter; the slide moves over fire ticks 14 to 18,
     * between the FIRE_3 and FIRE_4 keyframes.
     */
    protected static final Animations FIRE_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(2, ORIGINAL_FP_RIGHT))
            .append(Animation.of(7, FIRE_1))
            .append(Animation.of(11, FIRE_2))
            .append(Animation.of(15, FIRE_3))
            .append(Animation.of(17, FIRE_4))
            .append(Animation.of(20, ORIGINAL_FP_RIGHT));

    private static final Perspective LEFT_HAND_RELOAD_1 = new Perspective(-6.0F, 0.0F, 36.0F, 0.025F, -0.475F, 0.45F, 1.0F, 1.0F, 1.0F);
    private static final Perspective LEFT_HAND_RELOAD_2 = new Perspective(-29.0F, 9.0F, 45.0F, -0.075F, -0.325F, 0.3F, 1.0F, 1.0F, 1.0F);
    private static final Perspective LEFT_HAND_RELOAD_3 = new Perspective(-32.0F, 9.0F, 45.0F, -0.075F, -0.35F, 0.225F, 1.0F, 1.0F, 1.0F);

    /**
     * Ticks 26, 30 and 33 reuse LEFT_HAND_FIRE_2 to 4, so the reload ends with the same hand
     * motion as the fire recoil.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, LEFT_HAND_IDLE))
            .append(Animation.of(4, LEFT_HAND_RELOAD_1))
            .append(Animation.of(9, LEFT_HAND_RELOAD_1))
            .append(Animation.of(12, LEFT_HAND_RELOAD_2))
            .append(Animation.of(20, LEFT_HAND_RELOAD_3))
            .append(Animation.of(26, LEFT_HAND_FIRE_2))
            .append(Animation.of(30, LEFT_HAND_FIRE_3))
            .append(Animation.of(33, LEFT_HAND_FIRE_4))
            .append(Animation.of(37, LEFT_HAND_IDLE));

    /**
     * Holds RIGHT_HAND_FIRE_1 from 0 to 26; keyframes at 26, 30, 33 and 37 then repeat the tail of
     * the right-hand fire sequence.
     */
    public static final Animations RIGHT_HAND_RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_FIRE_1))
            .append(Animation.of(26, RIGHT_HAND_FIRE_1))
            .append(Animation.of(26, RIGHT_HAND_FIRE_2))
            .append(Animation.of(30, RIGHT_HAND_FIRE_3))
            .append(Animation.of(33, RIGHT_HAND_FIRE_4))
            .append(Animation.of(37, RIGHT_HAND_FIRE_1));

    private static final Perspective RELOAD_1 = new Perspective(50.0F, -3.0F, 4.0F, -5.1F, 6.775F, 2.475F, 0.9F, 0.95F, 0.775F);
    private static final Perspective RELOAD_2 = new Perspective(50.0F, 1.0F, -2.0F, -5.15F, 6.575F, 2.475F, 0.9F, 0.95F, 0.775F);
    private static final Perspective RELOAD_3 = new Perspective(57.0F, -10.0F, 2.0F, -5.0F, 7.525F, 2.475F, 0.9F, 0.95F, 0.775F);
    private static final Perspective RELOAD_4 = new Perspective(53.0F, -5.0F, 3.0F, -4.65F, 8.25F, 2.475F, 0.9F, 0.95F, 0.775F);
    /**
     * Ticks 5 to 15 raise and tilt the gun while the magazine moves (reload 5 to 14). Ticks 26 to
     * 33 reuse FIRE_2 to 4 while the slide moves (reload 26 to 31), and tick 37 returns to rest.
     */
    protected static final Animations RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(5, RELOAD_1))
            .append(Animation.of(7, RELOAD_2))
            .append(Animation.of(12, RELOAD_3))
            .append(Animation.of(15, RELOAD_4))
            .append(Animation.of(26, FIRE_2))
            .append(Animation.of(30, FIRE_3))
            .append(Animation.of(33, FIRE_4))
            .append(Animation.of(37, ORIGINAL_FP_RIGHT));

    public static final Perspective DRAW_HIDDEN = new Perspective(-38.0F, 21.0F, 31.0F, -11.325F, -1.25F, 2.25F, 1.0F, 1.0F, 0.875F);
    /**
     * Holds DRAW_HIDDEN for ticks 0 and 1, then reaches the resting pose at 9.
     */
    public static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW_HIDDEN))
            .append(Animation.of(1, DRAW_HIDDEN))
            .append(Animation.of(9, ORIGINAL_FP_RIGHT))
            .append(Animation.of(10, ORIGINAL_FP_RIGHT));

    private static final Perspective AIMING = new Perspective(fArr(0.0F), new float[] { -9.0F, 5.0F, 3.25F }, new float[] { 1.0F, 1.0F, 0.8F });

    /**
     * Base sub-model locations; getMagazine and getSlide return them unless a subclass overrides
     * those getters.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "fr_f2/fr_f2_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "fr_f2/fr_f2_slide", "inventory");

    public FRF2Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    public Perspective getAimingPosition()
    {
        return AIMING;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        // The magazine and slide are appended only to the list for a null side. Minecraft also
        // asks for quads per face direction, so adding them there would repeat them.
        List<BakedQuad> quads = super.m_213637_(state, side, rand);
        if (side != null)
            return quads;

        // The list from super is extended in place and returned.
        quads.addAll(getMagazineQuads(state, rand));
        quads.addAll(getSlideQuads(state, rand));
        return quads;
    }

    @Override
    protected ModelResourceLocation getFireModel()
    {
        return null;
    }

    /**
     * Builds the slide quads, moving each one by 2.0 in step with the fire and reload counters.
     */
    protected List<BakedQuad> getSlideQuads(@Nullable BlockState state, RandomSource rand)
    {
        return get(getSlide(), state, rand, newQuad -> {
            // A chain in which the first call that returns true stops the rest. It has a SOUTH
            // step over fire ticks 14 to 17 and a NORTH step over 17 to 18, then a SOUTH step over
            // reload 26 to 29 and a NORTH step over 29 to 31.
            if (!translateQuadTo(newQuad, 2.0F, fire, 14, 17, Direction.SOUTH) && !translateQuadFrom(newQuad, 2.0F, fire, 17, 18, Direction.NORTH))
                if (!translateQuadTo(newQuad, 2.0F, reload, 26, 29, Direction.SOUTH))
                    translateQuadFrom(newQuad, 2.0F, reload, 29, 31, Direction.NORTH);
        });
    }

    protected ModelResourceLocation getSlide()
    {
        return SLIDE;
    }

    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    /**
     * Builds the magazine quads, moving each one by 5.0 during the early part of the reload.
     */
    protected List<BakedQuad> getMagazineQuads(@Nullable BlockState state, RandomSource rand)
    {
        return get(getMagazine(), newQuad -> {
            // The same first-true chain runs on the reload counter only: DOWN and SOUTH over ticks
            // 5 to 7, translateQuad over 7 to 11, then UP and NORTH over 11 to 14.
            if (!translateQuadTo(newQuad, 5.0F, reload, 5, 7, Direction.DOWN, Direction.SOUTH))
                if (!translateQuad(newQuad, 5.0F, reload, 7, 11, new Direction[] { Direction.DOWN, Direction.SOUTH }))
                    translateQuadFrom(newQuad, 5.0F, reload, 11, 14, Direction.UP, Direction.NORTH);
        });
    }

    /**
     * The sub-models must be registered here to be baked as additional models that get can load.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
        event.register(SLIDE);
    }

    /**
     * Chooses a base rotation, translation and scale for the display type, then hands them to
     * modifyPerspective, which may replace them.
     */
    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
    {
        // Types without a case keep these values: no rotation, no translation and a scale of 1.
        Vector3f rotation = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f translation = new Vector3f(0.0F, 0.0F, 0.0F);
        Vector3f scale = new Vector3f(1.0F, 1.0F, 1.0F);
        switch(type)
        {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(70.0F, 0.0F, 0.0F);
                translation = new Vector3f(-2.0F, 8.0F, 2.5F);
                scale = new Vector3f(1.15F, 1.15F, 0.85F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // New vectors are made from the shared static pose because modifyPerspective
                // writes into them with set, which would otherwise change ORIGINAL_FP_RIGHT for
                // every later call.
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
            case GROUND:
                rotation = new Vector3f(0.0F, 0.0F, -90.0F);
                translation = new Vector3f(0.0F, -3.0F, -2.0F);
                scale = v3f(0.75F);
                break;
            case GUI:
                rotation = new Vector3f(0.0F, -90.0F, 0.0F);
                translation = new Vector3f(0.0F, 0.0F, 0.0F);
                scale = v3f(0.5F);
                break;
            case FIXED:
                rotation = new Vector3f(0.0F, -90.0F, 0.0F);
                translation = new Vector3f(0.0F, 0.0F, -0.75F);
                scale = v3f(1.0F);
                break;
        }
        return modifyPerspective(rotation, translation, scale, type, mat);
    }

    @Override
    public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type, PoseStack mat)
    {
        // With any non-zero fire value, every type except the two third-person ones takes the
        // recoil pose instead of its base pose. That includes GUI, GROUND and FIXED.
        if (fire != 0 && type != ItemTransforms.TransformType.THIRD_PERSON_LEFT_HAND && type != ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND)
        {
            // The pose is looked up in FIRE_ANIMATION at the fire value. For example, fire at 9
            // falls between FIRE_1 at 7 and FIRE_2 at 11.
            Perspective pose = getPerspectiveInBetween(FIRE_ANIMATION, fire);
            rotation.set(pose.getRotation());
            translation.set(pose.getTranslation());
            scale.set(pose.getScale());
        }
        return super.modifyPerspective(rotation, translation, scale, type, mat, false);
    }

    /**
     * These hooks return shared static timelines, so every FR-F2 model and its subclasses use the
     * same run, reload and draw motion.
     */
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

    @Override
    public Perspective getOriginalFpRight()
    {
        return ORIGINAL_FP_RIGHT;
    }
}
