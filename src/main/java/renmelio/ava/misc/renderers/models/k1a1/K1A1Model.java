/*
 * Describes how one gun model is drawn. It holds fixed poses for each display context, keyframed
 * timelines for running, drawing and reloading the gun and for each hand, and extra sub-models
 * (fire, magazine, lens pair) looked up by resource location. The base ModifiedGunModel fetches
 * these tables through the overridden getters. The quad getter appends fire and magazine quads to
 * the base quads for the unsided request, and the magazine quads are shifted by the inherited
 * reload value. Subclasses change only the magazine location, through getMagazine, and
 * addSpecialModels registers the extra locations with the model event.
 */
package renmelio.ava.misc.renderers.models.k1a1;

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

public class K1A1Model extends ModifiedGunModel
{
    /**
     * Resting first-person pose. It is also the first and last key of the draw and reload
     * timelines and the source of the first-person values in applyTransform, so editing it moves
     * all three.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(
            new Vector3f(3, 0, 0),
            new Vector3f(-2.75F, 4.25F, -0.5F),
            new Vector3f(1, 1, 0.5F)
    );

    /**
     * Every run key uses this rotation and RUN_SCALE, so only the translation changes across the
     * cycle: its first value goes -10.75, -11.25, -11.75 and back again.
     */
    private static final float[] RUN_ROTATION = new float[] {-36, 43, 38};
    private static final float[] RUN_SCALE = fArr(0.7F);
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[] {-10.75F, 3, 5.75F}, RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[] {-11.25F, 2.5F, 5.75F}, RUN_SCALE);
    /**
     * The keys 0, 3, 6, 9 and 12 mirror around 6 and end on RUN_1, so the cycle closes on the pose
     * it starts from.
     */
    protected static final Animations RUN_ANIMATION = Animations.of()
            .append(Animation.of(0, RUN_1))
            .append(Animation.of(3, RUN_2))
            .append(Animation.of(6, new Perspective(RUN_ROTATION, new float[] {-11.75F, 3, 5.75F}, RUN_SCALE)))
            .append(Animation.of(9, RUN_2))
            .append(Animation.of(12, RUN_1))
    ;
    private static final Perspective DRAW = new Perspective(66, -19, 17, 4.725F, 5.375F, -1.05F, 1, 1, 1);
    private static final Perspective DRAW_2 = new Perspective(48, -4, 20, -2.875F, 8.1F, -1.15F, 1, 1, 0.675F);
    private static final Perspective DRAW_3 = new Perspective(56, -4, 13, -2.875F, 7.625F, -2, 1, 1, 0.875F);
    private static final Perspective DRAW_4 = new Perspective(64, -10, 19, -2.875F, 4.65F, -2, 1, 1, 0.875F);
    private static final Perspective DRAW_5 = new Perspective(50, -6, 15, -2.725F, 7.375F, -3.00F, 1, 1, 0.875F);
    /**
     * DRAW is held from key 0 to 1 and ORIGINAL_FP_RIGHT from 21 to 22, so the draw opens with a
     * short hold and settles on the resting first-person pose.
     */
    private static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW))
            .append(Animation.of(1, DRAW))
            .append(Animation.of(6, DRAW_2))
            .append(Animation.of(10, DRAW_3))
            .append(Animation.of(15, DRAW_4))
            .append(Animation.of(17, DRAW_5))
            .append(Animation.of(21, ORIGINAL_FP_RIGHT))
            .append(Animation.of(22, ORIGINAL_FP_RIGHT))
    ;
    /**
     * Both left-hand timelines rest here: the draw ends on it, and the reload starts and ends on
     * it, so changing it shifts the hand in both.
     */
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-13, 0, 42, -0.05F, -0.35F, 0.25F, 0.975F, 1.3F, 0.875F);

    public static final Perspective LEFT_HAND_DRAW_HIDDEN = new Perspective(-17, 0, 25, -0.05F, -0.275F, 0.75F, 1.075F, 1.025F, 1.075F);
    public static final Perspective LEFT_HAND_DRAW_2 = new Perspective(-38, 0, 38, -0.2F, 0.05F, 0.3F, 1, 1.3F, 1.025F);
    public static final Perspective LEFT_HAND_DRAW_3 = new Perspective(-36, 0, 39, -0.2F, 0.15F, 0.325F, 1, 1.3F, 1.025F);
    public static final Perspective LEFT_HAND_DRAW_4 = new Perspective(-38, 0, 39, -0.15F, -0.05F, 0.475F, 1, 1.3F, 1.025F);
    public static final Perspective LEFT_HAND_DRAW_5 = new Perspective(-38, 0, 37, -0.25F, 0.2F, 0.35F, 1, 1.3F, 1.025F);
    /**
     * Uses the same keys as DRAW_ANIMATION (0, 1, 6, 10, 15, 17, 21, 22), so the left hand moves
     * in step with the gun while it is drawn.
     */
    public static final Animations LEFT_HAND_DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(1, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(6, LEFT_HAND_DRAW_2))
            .append(Animation.of(10, LEFT_HAND_DRAW_3))
            .append(Animation.of(15, LEFT_HAND_DRAW_4))
            .append(Animation.of(17, LEFT_HAND_DRAW_5))
            .append(Animation.of(21, LEFT_HAND_IDLE))
            .append(Animation.of(22, LEFT_HAND_IDLE))
    ;

    public static final Perspective RIGHT_HAND_DRAW_HIDDEN = new Perspective(-36, -40, -8, -0.325F, -0.25F, 0.875F, 0.875F, 1, 0.875F);
    public static final Perspective RIGHT_HAND_DRAW_2 = new Perspective(-42, -40, -13, -0.375F, -0.075F, 0.375F, 0.875F, 1, 0.875F);
    public static final Perspective RIGHT_HAND_DRAW_3 = new Perspective(-42, -40, -13, -0.325F, -0.2F, 0.625F, 0.875F, 1, 0.875F);
    /**
     * The right hand stays at RIGHT_HAND_DRAW_HIDDEN until key 6, reaches RIGHT_HAND_DRAW_3 at 15
     * and holds it to 16, then returns to the hidden pose by 21. Its keys differ from the gun's
     * draw keys.
     */
    public static final Animations RIGHT_HAND_DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_DRAW_HIDDEN))
            .append(Animation.of(6, RIGHT_HAND_DRAW_HIDDEN))
            .append(Animation.of(10, RIGHT_HAND_DRAW_2))
            .append(Animation.of(15, RIGHT_HAND_DRAW_3))
            .append(Animation.of(16, RIGHT_HAND_DRAW_3))
            .append(Animation.of(21, RIGHT_HAND_DRAW_HIDDEN))
            .append(Animation.of(22, RIGHT_HAND_DRAW_HIDDEN))
    ;

    private static final Perspective RELOAD_1 = new Perspective(18, -1, -11, -2.75F, 4.9F, -0.775F, 1, 1, 0.55F);
    private static final Perspective RELOAD_2 = new Perspective(20, 2, -11, -2.75F, 4.575F, -0.775F, 1, 1, 0.55F);
    private static final Perspective RELOAD_3 = new Perspective(26, -14, -13, -1.5F, 6.075F, -0.725F, 1, 1, 0.625F);
    private static final Perspective RELOAD_4 = new Perspective(12, -9, -12, -2.875F, 5.35F, -1.175F, 1, 1, 0.7F);
    private static final Perspective RELOAD_5 = new Perspective(15, -7, -31, -2.95F, 5.15F, -1.75F, 1.025F, 0.975F, 0.7F);
    private static final Perspective RELOAD_6 = new Perspective(26, -19, -23, -0.4F, 6.6F, -2.025F, 1.025F, 0.975F, 0.775F);
    private static final Perspective RELOAD_7 = new Perspective(-9, -6, 30, -4.45F, 3.275F, -2.65F, 1.025F, 0.975F, 0.725F);
    private static final Perspective RELOAD_8 = new Perspective(2, -1, 32, -4.725F, 3.95F, -1.65F, 1.025F, 0.975F, 0.725F);
    private static final Perspective RELOAD_9 = new Perspective(-18, 0, 26, -4.8F, 2.075F, -4.55F, 1.025F, 0.95F, 0.825F);
    /**
     * Starts and ends on ORIGINAL_FP_RIGHT, so a reload leaves the gun in its resting pose. The
     * keys 0, 3, 4, 7, 12, 18, 20, 29, 32, 34 and 40 are the ones the hand reload timelines below
     * follow.
     */
    protected static final Animations RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(3, RELOAD_1))
            .append(Animation.of(4, RELOAD_2))
            .append(Animation.of(7, RELOAD_3))
            .append(Animation.of(12, RELOAD_4))
            .append(Animation.of(12, RELOAD_4))
            .append(Animation.of(18, RELOAD_5))
            .append(Animation.of(20, RELOAD_6))
            .append(Animation.of(29, RELOAD_7))
            .append(Animation.of(32, RELOAD_8))
            .append(Animation.of(34, RELOAD_9))
            .append(Animation.of(40, ORIGINAL_FP_RIGHT))
    ;
    private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(-15, 9, 52, 0.1F, -0.325F, 0.325F, 1, 1.225F, 1);
    private static final Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(-15, 9, 50, 0.075F, -0.325F, 0.375F, 1, 1.225F, 1);
    private static final Perspective LEFT_HAND_RELOADING_3_FP = new Perspective(-15, 9, 43, 0.225F, -0.325F, 0.875F, 1.050F, 1.225F, 1);
    private static final Perspective LEFT_HAND_RELOADING_4_FP = new Perspective(-9, 9, 34, 0, -0.325F, 0.425F, 1.050F, 1.225F, 1);
    private static final Perspective LEFT_HAND_RELOADING_5_FP = new Perspective(-58, 42, 59, 0.4F, -0.4F, 0.725F, 1.175F, 2.025F, 0.975F);
    private static final Perspective LEFT_HAND_RELOADING_6_FP = new Perspective(-61, 54, 71, 0.125F, -0.225F, 0.775F, 1.175F, 2.025F, 0.975F);
    private static final Perspective LEFT_HAND_RELOADING_7_FP = new Perspective(-65, 54, 55, 0.125F, -0.525F, 0.9F, 1.175F, 2.025F, 0.975F);
    private static final Perspective LEFT_HAND_RELOADING_8_FP = new Perspective(-59, 54, 55, 0.15F, -0.525F, 0.95F, 1.175F, 2.025F, 0.975F);
    /**
     * Follows the gun reload keys one for one. The hand starts and ends at LEFT_HAND_IDLE and
     * holds LEFT_HAND_RELOADING_3_FP from key 7 to 12.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_IDLE))
            .append(Animation.of(3, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(4, LEFT_HAND_RELOADING_2_FP))
            .append(Animation.of(7, LEFT_HAND_RELOADING_3_FP))
            .append(Animation.of(12, LEFT_HAND_RELOADING_3_FP))
            .append(Animation.of(18, LEFT_HAND_RELOADING_4_FP))
            .append(Animation.of(20, LEFT_HAND_RELOADING_5_FP))
            .append(Animation.of(29, LEFT_HAND_RELOADING_6_FP))
            .append(Animation.of(32, LEFT_HAND_RELOADING_7_FP))
            .append(Animation.of(34, LEFT_HAND_RELOADING_8_FP))
            .append(Animation.of(40, LEFT_HAND_IDLE))
    ;

    private static final Perspective RIGHT_HAND_RELOADING_FP = new Perspective(0, 11, 12, 0.15F, -0.375F, -0.05F, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOADING_2_FP = new Perspective(-3, 29, 4, 0.15F, -0.475F, -0.125F, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOADING_3_FP = new Perspective(-13, 29, 10, 0.125F, -0.375F, -0.025F, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOADING_4_FP = new Perspective(10, 54, -38, -0.4F, -0.425F, -0.225F, 0.575F, 0.9F, 0.45F);
    private static final Perspective RIGHT_HAND_RELOADING_5_FP = new Perspective(9, 54, -33, -0.375F, -0.6F, -0.275F, 0.575F, 0.9F, 0.45F);
    private static final Perspective RIGHT_HAND_RELOADING_6_FP = new Perspective(-5, 54, -29, -0.375F, -0.725F, -0.3F, 0.575F, 0.9F, 0.45F);
    /**
     * Uses the gun reload keys except 3. The hand stays at RIGHT_HAND_DRAW_HIDDEN through key 4
     * and returns to it at 40, and it holds RIGHT_HAND_RELOADING_FP from key 7 to 12.
     */
    public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_DRAW_HIDDEN))
            .append(Animation.of(4, RIGHT_HAND_DRAW_HIDDEN))
            .append(Animation.of(7, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(12, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(18, RIGHT_HAND_RELOADING_2_FP))
            .append(Animation.of(20, RIGHT_HAND_RELOADING_3_FP))
            .append(Animation.of(29, RIGHT_HAND_RELOADING_4_FP))
            .append(Animation.of(32, RIGHT_HAND_RELOADING_5_FP))
            .append(Animation.of(34, RIGHT_HAND_RELOADING_6_FP))
            .append(Animation.of(40, RIGHT_HAND_DRAW_HIDDEN))
    ;
    /**
     * Returned by getAimingPosition; no timeline in this class uses it.
     */
    private static final Perspective AIMING = new Perspective(0, 0, 0, -9.018F, 4.047F, 9.25F, 1.2F, 1.1F, 0.2F);

    /**
     * Extra model locations, all four registered in addSpecialModels. Subclasses declare their own
     * MAGAZINE, which hides this one, so the magazine is reached through getMagazine.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "k1a1/k1a1_magazine", "inventory");
    public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "k1a1/k1a1_fire", "inventory");
    public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "k1a1/k1a1_lens", "inventory");
    public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "k1a1/k1a1_lens_ads", "inventory");

    public K1A1Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    /**
     * Gives the lens model first and LENS_ADS second.
     */
    @Override
    protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
    {
        return Pair.of(LENS, LENS_ADS);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        List<BakedQuad> quads = super.m_213637_(state, side, rand);
        // Sided requests get the base quads unchanged; the fire and magazine parts are added only
        // when side is null.
        if (side != null)
            return quads;
        // Extends the list returned by super in place, with the fire quads first and then the
        // magazine quads.
        quads.addAll(getFireQuads());
        quads.addAll(getMagazineQuads());
        return quads;
    }

    // Overridden by skin variants to swap in their own magazine model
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
     * Builds the magazine quads from whatever location getMagazine returns, so a skin subclass
     * only has to override that getter. The amount 5 is applied along SOUTH/NORTH and 7 along
     * DOWN/UP, over the reload ranges 8–11, 11–19 and 19–22.
     */
    protected List<BakedQuad> getMagazineQuads()
    {
        return get(getMagazine(), newQuad ->
        {
            translateQuadTo(newQuad, 5, reload, 8, 11, Direction.SOUTH);
            // The first SOUTH move always runs. The middle range runs only when this DOWN move
            // returns false, and its DOWN step runs only when its SOUTH step returns true.
            if (!translateQuadTo(newQuad, 7, reload, 8, 11, Direction.DOWN))
            {
                if (translateQuad(newQuad, 5, reload, 11, 19, Direction.SOUTH))
                    translateQuad(newQuad, 7, reload, 11, 19, Direction.DOWN);
            }
            // The last range moves the quad the opposite way, NORTH and UP, by the same amounts 5
            // and 7.
            translateQuadFrom(newQuad, 5, reload, 19, 22, Direction.NORTH);
            translateQuadFrom(newQuad, 7, reload, 19, 22, Direction.UP);
        });
    }

    /**
     * Registers the extra locations with Forge's additional-model event so they are loaded
     * alongside the item model.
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
     * Picks a rotation, translation and scale for each display context and passes them, with the
     * pose stack, to modifyPerspective. Contexts not listed, such as HEAD, keep zero rotation,
     * zero translation and unit scale.
     */
    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
    {
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type)
        {
            // Both third-person hands share one transform, as the two first-person hands do below.
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(70, 0, 0);
                translation = new Vector3f(-2, 4, 4);
                scale = v3f(0.65F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Copies into new vectors, so the object handed on is not the shared
                // ORIGINAL_FP_RIGHT data itself.
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
            case GROUND:
                rotation = new Vector3f(0, 0, -90);
                translation = new Vector3f(0.75F, -2.5F, -4F);
                scale = v3f(0.6F);
                break;
            case GUI:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(0, 0.75F, 0);
                scale = v3f(0.45F);
                break;
            case FIXED:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(0, 1.5F, 0);
                scale = v3f(0.8F);
                break;
            default:
                break;
        }
        return modifyPerspective(rotation, translation, scale, type, mat);
    }

    /**
     * Timeline getters that the base class uses for running, reloading and drawing. The two skin
     * subclasses inherit them unchanged.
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

    /**
     * Exposes the same resting pose that applyTransform uses for both first-person contexts.
     */
    @Override
    public Perspective getOriginalFpRight()
    {
        return ORIGINAL_FP_RIGHT;
    }
}
