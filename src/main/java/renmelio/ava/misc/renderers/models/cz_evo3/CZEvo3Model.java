/*
 * Client-side model for the CZ Evo3 gun that adds fire and magazine quads to the base gun quads
 * and supplies fixed poses and keyframe animations for each display context. m_213637_ starts from
 * the parent's quads and, for the null side only, appends fire quads when fire is non-zero and
 * then magazine quads shifted according to reload. applyTransform picks a rotation, translation
 * and scale for each transform type and passes them to modifyPerspective. The run, draw and reload
 * getters hand the keyframe tables to the parent. getMagazine is the hook a variant overrides to
 * swap the magazine, and the variant must register that location in addSpecialModels.
 */
package renmelio.ava.misc.renderers.models.cz_evo3;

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

public class CZEvo3Model extends ModifiedGunModel
{
    /**
     * Resting first-person pose with no rotation, offset (-2, 1.75, 0.75) and depth scaled to 0.6.
     * The draw and reload animations both end on it, and applyTransform copies it for both
     * first-person hands, so changing it moves the gun in all three.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(0, 0, 0), new Vector3f(-2f, 1.75f, 0.75f), new Vector3f(1, 1, 0.6f));
    /**
     * Rotation and scale are shared by every run keyframe, so the keyframes differ only in
     * translation.
     */
    private static final float[] RUN_ROTATION = {-42, 65, 53};
    private static final float[] RUN_SCALE = {0.35f, 0.35f, 0.3f};
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[]{-9, 5.75f, 8.5f}, RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[]{-9.5f, 5.5f, 8.5f}, RUN_SCALE);
    /**
     * The keys run from 0 to 12 and start and end on RUN_1, so the sway returns to where it began.
     * Across the keys, x goes -9, -9.5, -10, -9.5, -9, y alternates between 5.75 and 5.5, and z
     * stays at 8.5.
     */
    protected static final Animations RUN_ANIMATION = Animations.of()
            .append(Animation.of(0, RUN_1))
            .append(Animation.of(3, RUN_2))
            .append(Animation.of(6, new Perspective(RUN_ROTATION, new float[]{-10, 5.75f, 8.5f}, RUN_SCALE)))
            .append(Animation.of(9, RUN_2))
            .append(Animation.of(12, RUN_1))
    ;

    /**
     * Rest pose for the left hand; the left-hand draw and reload animations both finish on it.
     */
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-5, 0, 27, -0.4f, -0.3f, 0.15f, 1, 1, 1);
    private static final Perspective LEFT_HAND_DRAW = new Perspective(16, 0, 27, -0.2f, -0.35f, 0.15f, 1, 1, 1);
    /**
     * Uses the same end keys, 13 and 14, as DRAW_ANIMATION, so the hand reaches its rest pose on
     * the key where the gun reaches ORIGINAL_FP_RIGHT. The hand holds LEFT_HAND_DRAW from key 0 to
     * key 6.
     */
    public static final Animations LEFT_HAND_DRAW_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_DRAW))
            .append(Animation.of(6, LEFT_HAND_DRAW))
            .append(Animation.of(13, LEFT_HAND_IDLE))
            .append(Animation.of(14, LEFT_HAND_IDLE))
    ;

    private static final Perspective DRAW = new Perspective(84, 4, 45, 4.875f, -0.475f, 5, 1, 1, 1);
    private static final Perspective DRAW_2 = new Perspective(70, 1, -6, 1.5f, 2, 5, 1, 1, 1);
    private static final Perspective DRAW_3 = new Perspective(-19, 7, 0, -2.325f, 0.325f, 0.75f, 1, 1, 0.6f);
    /**
     * Starts steeply tilted (x rotation 84) and passes through two intermediate poses to reach
     * ORIGINAL_FP_RIGHT at key 13; the extra key at 14 repeats that pose.
     */
    public static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW))
            .append(Animation.of(4, DRAW_2))
            .append(Animation.of(9, DRAW_3))
            .append(Animation.of(13, ORIGINAL_FP_RIGHT))
            .append(Animation.of(14, ORIGINAL_FP_RIGHT))
    ;

    private static final Perspective RELOAD_1 = new Perspective(40, -15, -1, -1, 5.375f, 3.475f, 1, 1, 1);
    private static final Perspective RELOAD_2 = new Perspective(23, -8, -7, -2.5f, 4.7f, 2.95f, 1, 1, 0.675f);
    private static final Perspective RELOAD_3 = new Perspective(37, -17, -16, 2.2f, 6.025f, 2.8f, 1, 1, 0.675f);
    private static final Perspective RELOAD_4 = new Perspective(37, -17, -16, 2.2f, 6.025f, 2.8f, 1, 1, 0.675f);
    private static final Perspective RELOAD_5 = new Perspective(42, -11, -1, -1.75f, 5.675f, 3.475f, 0.725f, 0.9f, 0.725f);
    private static final Perspective RELOAD_6 = new Perspective(40, -22, 5, 0.5f, 5.675f, 3.475f, 0.725f, 0.9f, 0.725f);
    /**
     * Starts and ends on ORIGINAL_FP_RIGHT at keys 0 and 40, the same span as both hand reload
     * animations. Keys 20 and 24 have equal values, as do 29 and 31, and RELOAD_5 and RELOAD_6
     * narrow the x and z scale to 0.725.
     */
    protected static final Animations RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(7, RELOAD_1))
            .append(Animation.of(11, RELOAD_2))
            .append(Animation.of(20, RELOAD_3))
            .append(Animation.of(24, RELOAD_4))
            .append(Animation.of(29, RELOAD_5))
            .append(Animation.of(31, RELOAD_5))
            .append(Animation.of(33, RELOAD_6))
            .append(Animation.of(40, ORIGINAL_FP_RIGHT))
    ;

    private static final Perspective LEFT_HAND_RELOAD_1 = new Perspective(-33, 11, 47, -0.275f, -0.275f, 0.425f, 1.4f, 1.3f, 0.675f);
    private static final Perspective LEFT_HAND_RELOAD_2 = new Perspective(-34, 11, 47, -0.025f, -0.4f, 1.075f, 1.4f, 1.3f, 0.675f);
    private static final Perspective LEFT_HAND_RELOAD_3 = new Perspective(-59, 13, 54, -0.35f, -0.025f, 0.55f, 1.5f, 1.675f, 0.8f);
    private static final Perspective LEFT_HAND_RELOAD_4 = new Perspective(-42, 55, 3, -0.275f, -0.125f, 0.825f, 1.5f, 1.675f, 0.8f);
    private static final Perspective LEFT_HAND_RELOAD_5 = new Perspective(-44, 9, 30, -0.1f, -0.575f, 0.675f, 1.4f, 1.95f, 1.2f);
    /**
     * Uses the same 0 to 40 span as RELOAD_ANIMATION, so the hand poses line up with the gun's
     * keys at 7, 11, 20, 24, 29 and 31; the hand is back at idle by key 37.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_IDLE))
            .append(Animation.of(1, LEFT_HAND_IDLE))
            .append(Animation.of(7, LEFT_HAND_RELOAD_1))
            .append(Animation.of(11, LEFT_HAND_RELOAD_2))
            .append(Animation.of(20, LEFT_HAND_RELOAD_2))
            .append(Animation.of(24, LEFT_HAND_RELOAD_3))
            .append(Animation.of(29, LEFT_HAND_RELOAD_4))
            .append(Animation.of(31, LEFT_HAND_RELOAD_5))
            .append(Animation.of(37, LEFT_HAND_IDLE))
            .append(Animation.of(40, LEFT_HAND_IDLE))
    ;

    private static final Perspective RIGHT_HAND_RELOAD = new Perspective(-30, -5, 18, 0.075f, -0.2f, 0.525f, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOAD_2 = new Perspective(-30, 13, 18, -0.275f, -0.125f, 0.05f, 1, 1, 1);
    /**
     * Switches between two poses only: RIGHT_HAND_RELOAD up to key 18, RIGHT_HAND_RELOAD_2 from 20
     * to 24, then RIGHT_HAND_RELOAD again from 29 to the end at 40.
     */
    public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_RELOAD))
            .append(Animation.of(18, RIGHT_HAND_RELOAD))
            .append(Animation.of(20, RIGHT_HAND_RELOAD_2))
            .append(Animation.of(24, RIGHT_HAND_RELOAD_2))
            .append(Animation.of(29, RIGHT_HAND_RELOAD))
            .append(Animation.of(40, RIGHT_HAND_RELOAD))
    ;

    /**
     * Both locations are registered in addSpecialModels; getMagazine returns MAGAZINE unless a
     * subclass overrides it, and getFireModel returns FIRE.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "cz_evo3/cz_evo3_magazine", "inventory");
    public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "cz_evo3/cz_evo3_fire", "inventory");

    public CZEvo3Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        List<BakedQuad> quads = super.m_213637_(state, side, rand);
        // Extra quads are added only for the null side, which asks for quads not tied to a face,
        // so they are not repeated once per face. This relies on the parent returning a list that
        // accepts addAll.
        if (side != null)
            return quads;
        // Fire quads go in before the magazine quads, and only while fire is non-zero.
        if (fire != 0)
            quads.addAll(getFireQuads());
        quads.addAll(getMagazineQuads());
        return quads;
    }

    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    @Override
    protected ModelResourceLocation getFireModel()
    {
        return FIRE;
    }

    protected List<BakedQuad> getMagazineQuads()
    {
        // The magazine is pulled out and pushed back in over the reload ticks
        return get(getMagazine(), newQuad -> {
            // The steps cover the reload ranges 3 to 9, 9 to 21 and 21 to 23 with offsets 6, -6
            // and 6. The first step that returns true keeps the later ones from touching the same
            // quad, and the last step's result needs no check.
            if (translateQuadTo(newQuad, 6, reload, 3, 9, Direction.DOWN, Direction.SOUTH))
                return;
            if (translateQuad(newQuad, -6, reload, 9, 21, Direction.UP, Direction.NORTH))
                return;
            translateQuadFrom(newQuad, 6, reload, 21, 23, Direction.UP, Direction.NORTH);
        });
    }

    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
        event.register(FIRE);
    }

    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
    {
        // Types with no case below keep zero rotation, zero translation and unit scale, and the
        // GUI case keeps the zero translation.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch(type)
        {
            // In third person the left and right hands share one pose, and the first-person case
            // below does the same.
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
            {
                rotation = new Vector3f(70, 0, 0);
                translation = new Vector3f(-2, 3.5f, 4.25f);
                scale = v3f(0.75f);
                break;
            }
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
            {
                // Copied into new vectors so that later changes to them leave the shared
                // ORIGINAL_FP_RIGHT constant unchanged.
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
            }
            case GROUND:
            {
                rotation = new Vector3f(0, 0, -90);
                translation = new Vector3f(0, -3, 0);
                scale = v3f(0.5f);
                break;
            }
            case GUI:
            {
                rotation = new Vector3f(0, -90, 0);
                scale = v3f(0.35f);
                break;
            }
            case FIXED:
            {
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(0, 1.75f, -1.25f);
                scale = v3f(0.875f);
                break;
            }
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

    @Override
    public Perspective getOriginalFpRight()
    {
        return ORIGINAL_FP_RIGHT;
    }
}
