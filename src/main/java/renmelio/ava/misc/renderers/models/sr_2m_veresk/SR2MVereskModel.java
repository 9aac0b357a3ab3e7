/*
 * Supplies one gun's rendering data on top of ModifiedGunModel: keyframed poses for running,
 * reloading, drawing and both first-person hands, a fixed aiming pose, and base transforms for
 * each display type. The extra sub-models (magazine, muzzle fire, and a scope lens in normal and
 * aimed form) are registered through addSpecialModels. The fire and magazine quads are merged into
 * the gun's quads when the unsided quad list is asked for. The magazine quads are shifted
 * according to the inherited reload value, and the animation getters hand the static keyframe
 * tables back to the superclass.
 */
package renmelio.ava.misc.renderers.models.sr_2m_veresk;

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

public class SR2MVereskModel extends ModifiedGunModel
{
    /**
     * Resting first-person pose, reused as the start and end of the reload table, the end of the
     * draw table and the first-person case in applyTransform, so editing it moves the gun in all
     * of them.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(-2, 3, 0), new Vector3f(-5, 2.5f, 3.75f), new Vector3f(1, 1, 0.5f));
    private static final float[] RUN_ROTATION = fArr(-36, 43, 38);
    private static final float[] RUN_SCALE = fArr(1, 1, 0.6F);
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, fArr(-8.75F, 2, 5.75F), RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, fArr(-9.25F, 1.5F, 5.75F), RUN_SCALE);
    /**
     * Run cycle with keyframes at 0 to 12 where only translation changes while rotation and scale
     * stay shared; the last keyframe repeats the first, so the cycle ends where it began.
     */
    protected static final Animations RUN_ANIMATION = Animations.of()
            .append(Animation.of(0, RUN_1))
            .append(Animation.of(3, RUN_2))
            .append(Animation.of(6, new Perspective(RUN_ROTATION, fArr(-9.75F, 2, 5.75F), RUN_SCALE)))
            .append(Animation.of(9, RUN_2))
            .append(Animation.of(12, RUN_1));
    private static final Perspective RELOAD_1 = new Perspective(fArr(12, 0, -34), fArr(-3, 3.5f, 2.25f), fArr(1, 1, 0.5f));
    private static final Perspective RELOAD_2 = new Perspective(fArr(16, -1, -41), fArr(-2.25f, 4, 2), fArr(1, 1, 0.5f));
    private static final Perspective RELOAD_3 = new Perspective(fArr(6, 5, -57), fArr(-3.75f, 4, 2), fArr(1, 1, 0.5f));
    private static final Perspective RELOAD_4 = new Perspective(fArr(11, 15, -52), fArr(-3.25f, 4.25f, 2), fArr(1, 1, 0.5f));
    private static final Perspective RELOAD_5 = new Perspective(fArr(27, -18, 89), fArr(-4.75F, 1.75F, 2.5F), fArr(1, 1, 0.5f));
    private static final Perspective RELOAD_6 = new Perspective(fArr(35, -18, 89), fArr(-5, 1.25f, 2.75f), fArr(1, 1, 0.5f));
    /**
     * Reload keyframes run from 0 to 30, and the pair at 0 and 1 holds the resting pose for the
     * first step. The sequence ends on ORIGINAL_FP_RIGHT at 30, the same end time as both hand
     * tables below, so keep all three in step when retiming.
     */
    protected static final Animations RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(1, ORIGINAL_FP_RIGHT))
            .append(Animation.of(5, RELOAD_1))
            .append(Animation.of(9, RELOAD_2))
            .append(Animation.of(13, RELOAD_2))
            .append(Animation.of(16, RELOAD_3))
            .append(Animation.of(19, RELOAD_4))
            .append(Animation.of(23, RELOAD_5))
            .append(Animation.of(26, RELOAD_6))
            .append(Animation.of(28, RELOAD_5))
            .append(Animation.of(30, ORIGINAL_FP_RIGHT));
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-13, 0, 42, 0, -0.375f, 0.1f, 0.7f, 1, 0.725f);
    private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(-6, -9, 65, 0.35f, -0.475f, 0.175f, 0.775f, 1, 0.7f);
    private static final Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(-6, -9, 48, 0.175f, -0.375f, 0.075f, 0.775f, 1, 0.7f);
    /**
     * The left hand leaves LEFT_HAND_IDLE by 2 and holds its reload pose until 22. It dips to the
     * second pose at 24, is back by 26 and reaches idle at 30.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_IDLE))
            .append(Animation.of(2, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(22, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(24, LEFT_HAND_RELOADING_2_FP))
            .append(Animation.of(26, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(27, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(30, LEFT_HAND_IDLE));
    private static final Perspective RIGHT_HAND_ORIGINAL_FP = new Perspective(-10, 1, 7, 0.125f, -0.375f, 0.05f, 0.825f ,0.825f, 0.825f);
    private static final Perspective RIGHT_HAND_RELOADING_FP = new Perspective(-10, 33, 7, -0.075f, -0.35f, -0.25f, 0.825f ,0.825f, 0.825f);
    private static final Perspective RIGHT_HAND_RELOADING_2_FP = new Perspective(-14, 39, 15, -0.075f, -0.325f, -0.325f, 0.825f ,0.825f, 0.825f);
    private static final Perspective RIGHT_HAND_RELOADING_3_FP = new Perspective(0, 55, 7, -0.1f, -0.3f, -0.45f, 0.825f ,0.825f, 0.825f);
    private static final Perspective RIGHT_HAND_RELOADING_4_FP = new Perspective(-2, 45, -4, -0.2f, -0.35f, -0.35f, 0.825f ,0.825f, 0.825f);
    /**
     * The right hand shares the gun's reload keyframe times 1, 5, 9, 13, 16 and 19. It is back at
     * its original pose at 23, seven steps before the gun, and holds that pose to 30.
     */
    public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_ORIGINAL_FP))
            .append(Animation.of(1, RIGHT_HAND_ORIGINAL_FP))
            .append(Animation.of(5, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(9, RIGHT_HAND_RELOADING_2_FP))
            .append(Animation.of(13, RIGHT_HAND_RELOADING_2_FP))
            .append(Animation.of(16, RIGHT_HAND_RELOADING_3_FP))
            .append(Animation.of(19, RIGHT_HAND_RELOADING_4_FP))
            .append(Animation.of(23, RIGHT_HAND_ORIGINAL_FP))
            .append(Animation.of(30, RIGHT_HAND_ORIGINAL_FP));
    private static final Perspective DRAW = new Perspective(fArr(-40, 3, 0), fArr(-5, 0.5f, 3.75f), fArr(1, 1, 0.5f));
    /**
     * Draw ends at 6: the gun is held at the lowered DRAW pose until 1, reaches ORIGINAL_FP_RIGHT
     * at 5 and holds it one more step.
     */
    public static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW))
            .append(Animation.of(1, DRAW))
            .append(Animation.of(5, ORIGINAL_FP_RIGHT))
            .append(Animation.of(6, ORIGINAL_FP_RIGHT));
    public static final Perspective LEFT_HAND_DRAW_HIDDEN = new Perspective(37, 0, 24, -0.125F, 0.075f, 0.25F, 0.95F, 1.3f, 1);
    /**
     * The left hand stays in its hidden pose until 2 and reaches LEFT_HAND_IDLE at 5, finishing
     * with DRAW_ANIMATION at 6.
     */
    public static final Animations LEFT_HAND_DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(2, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(5, LEFT_HAND_IDLE))
            .append(Animation.of(6, LEFT_HAND_IDLE));
    /**
     * The Z scale of 0.25 is half the 0.5 used in ORIGINAL_FP_RIGHT.
     */
    private static final Perspective AIMING = new Perspective(fArr(0), fArr(-9.009f, 3.795f, 9.460F), fArr(1, 1, 0.25f));
    /**
     * Each sub-model location is registered in addSpecialModels, so it can be looked up when the
     * extra quads are built.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "sr_2m_veresk/sr_2m_veresk_magazine", "inventory" );
    public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "sr_2m_veresk/sr_2m_veresk_fire", "inventory" );
    public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "sr_2m_veresk/sr_2m_veresk_lens", "inventory" );
    public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "sr_2m_veresk/sr_2m_veresk_lens_ads", "inventory" );

    public SR2MVereskModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    /**
     * Pairs LENS with LENS_ADS in that order.
     */
    @Override
    protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
    {
        return Pair.of(LENS, LENS_ADS);
    }

    /**
     * Returns the inherited quads with the fire and magazine quads appended, but only for the
     * null-side request. Sided requests get the inherited list alone, so the extras are not added
     * once per face.
     */
    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        List<BakedQuad> quads = super.m_213637_(state, side, rand);
        if (side != null)
        {
            return quads;
        }
        // The list returned by super is extended in place rather than copied.
        quads.addAll(getFireQuads());
        quads.addAll(getMagazineQuads());
        return quads;
    }

    /**
     * Subclasses override this to swap the magazine model; getMagazineQuads calls it instead of
     * reading the field, so the swap takes effect.
     */
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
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

    /**
     * Shifts each magazine quad by the inherited reload value over three consecutive windows: 6 to
     * 11 down, 11 to 15, and 15 to 20 up. Each later call is made only when the call before it
     * returns false.
     */
    protected List<BakedQuad> getMagazineQuads()
    {
        return get(getMagazine(), newQuad -> {
            if (!translateQuadTo(newQuad, 6, reload, 6, 11, Direction.DOWN))
            {
                if (!translateQuad(newQuad, 6, reload, 11, 15, Direction.DOWN))
                {
                    translateQuadFrom(newQuad, 6, reload, 15, 20, Direction.UP);
                }
            }
        });
    }

    /**
     * Registers all four extra models with Forge so they are loaded along with the item's own
     * model.
     */
    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
        event.register(FIRE);
        event.register(LENS);
        event.register(LENS_ADS);
    }

    /**
     * Picks a base rotation, translation and scale for each display type and passes them to
     * modifyPerspective with the pose stack. Types not listed keep the values set first: zero
     * rotation and translation, and unit scale.
     */
    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
    {
        Vector3f rotation = new Vector3f(0, 0, 0), translation = new Vector3f(0, 0, 0), scale = new Vector3f(1, 1, 1);
        switch (type)
        {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(70, 0, 0);
                translation = new Vector3f(-2, -0.75f, 4.5f);
                scale = v3f(1);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Builds new vectors from the resting pose, so nothing done to these locals
                // changes the shared constant.
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
            // Ground only rotates by -90 about Z; translation stays zero and scale stays one.
            case GROUND:
                rotation = new Vector3f(0, 0, -90);
                break;
            case GUI:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(-0.5f, -0.75f, 0);
                scale = v3f(0.75f);
                break;
            case FIXED:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(-0.75f, -0.25f, -1.5f);
                scale = v3f(1.1f);
                break;
            default: break;
        }
        return modifyPerspective(rotation, translation, scale, type, mat);
    }

    /**
     * These getters give the superclass the static keyframe tables, so every instance shares the
     * same Animations objects.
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
