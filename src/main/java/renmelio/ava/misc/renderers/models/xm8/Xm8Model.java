/*
 * Builds the XM8 baked item model on top of ModifiedGunModel. It appends fire, magazine and slide
 * part quads to the direction-less quad list, and shifts the magazine and slide quads according to
 * the inherited reload and draw fields. It also supplies keyframed perspectives for running,
 * reloading and drawing, plus an aiming perspective and fixed per-view transforms.
 * ModifiedGunModel gets the timelines and perspectives back through the overridden getters.
 * Subclasses change only the magazine and slide locations, through getMagazine and getSlide.
 */
package renmelio.ava.misc.renderers.models.xm8;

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

public class Xm8Model extends ModifiedGunModel {
    /**
     * Default first-person pose. It is the first and last key of RELOAD_ANIMATION and the last two
     * keys of DRAW_ANIMATION. It is also the base for both first-person cases in applyTransform
     * and the value getOriginalFpRight returns, so editing it moves all of these together.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(1, 0, 0), new Vector3f(-2.5F, 2.5F, 0.5F), new Vector3f(1, 1, 0.5F));

    /**
     * Every running keyframe shares this rotation and RUN_SCALE, so only the translation differs
     * across the cycle.
     */
    private static final float[] RUN_ROTATION = new float[] {-84, 85, 98};
    private static final float[] RUN_SCALE = new float[] {0.85F, 0.85F, 0.85F};
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[] {-5.75F, 0.75F, 2.25F}, RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[] {-7, 0, 2.25F}, RUN_SCALE);
    /**
     * Starts and ends on RUN_1, with RUN_2 at 3 and 9 around the pose at 6. The first translation
     * component goes -5.75, -7, -8.25, -7, -5.75, giving a symmetric swing across 0 to 12.
     */
    protected static final Animations RUN_ANIMATION = Animations.of()
            .append(Animation.of(0, RUN_1))
            .append(Animation.of(3, RUN_2))
            .append(Animation.of(6, new Perspective(RUN_ROTATION, new float[] {-8.25F, 0.5F, 2.25F}, RUN_SCALE)))
            .append(Animation.of(9, RUN_2))
            .append(Animation.of(12, RUN_1));

    /**
     * Every reload pose keeps the scale array 1, 1, 0.9. DRAW_ANIMATION reuses RELOAD_5 and
     * RELOAD_6 for its later keys.
     */
    private static final Perspective RELOAD_1 = new Perspective(new float[] {-28, 20, -26}, new float[] {-3, 3.25F, -3.5F}, new float[] {1, 1, 0.9F});
    private static final Perspective RELOAD_2 = new Perspective(new float[] {-2, 21, -43}, new float[] {-1.25F, 4.75F, -5}, new float[] {1, 1, 0.9F});
    private static final Perspective RELOAD_3 = new Perspective(new float[] {-40, 4, -22}, new float[] {-0.25F, 1, -3.75F}, new float[] {1, 1, 0.9F});
    private static final Perspective RELOAD_4 = new Perspective(new float[] {-17, 20, -20}, new float[] {-2.5F, 4.25F, -3.5F}, new float[] {1, 1, 0.9F});
    private static final Perspective RELOAD_5 = new Perspective(new float[] {-20, 20, 10}, new float[] {-6.5F, 1.25F, -0.75F}, new float[] {1, 1, 0.9F});
    private static final Perspective RELOAD_6 = new Perspective(new float[] {-25, -8, -12}, new float[] {-3.75F, 0.75F, -0.75F}, new float[] {1, 1, 0.9F});
    /**
     * Runs from ORIGINAL_FP_RIGHT at 0 back to it at 42. Equal poses at 18 and 19 (RELOAD_3) and
     * at 33 and 35 (RELOAD_5) give those spans identical endpoints, and RELOAD_1 returns at 24.
     * The part offsets in getMagazineQuads (5 to 17) and getSlideQuads (25 to 36) use bounds
     * inside this 0 to 42 range.
     */
    protected static final Animations RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(3, RELOAD_1))
            .append(Animation.of(5, RELOAD_2))
            .append(Animation.of(18, RELOAD_3))
            .append(Animation.of(19, RELOAD_3))
            .append(Animation.of(24, RELOAD_1))
            .append(Animation.of(28, RELOAD_4))
            .append(Animation.of(33, RELOAD_5))
            .append(Animation.of(35, RELOAD_5))
            .append(Animation.of(37, RELOAD_6))
            .append(Animation.of(42, ORIGINAL_FP_RIGHT));

    private static final Perspective RIGHT_HAND_ORIGINAL = new Perspective(0, 0, 0, 0, -0.575F, 0.025F, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOADING_FP = new Perspective(42, 29, -33, -0.425F, -0.375F, -0.575F, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOADING_2_FP = new Perspective(21, 39, -29, -0.475F, -0.35F, -0.325F, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOADING_3_FP = new Perspective(42, 29, -19, -0.375F, -0.25F, -0.575F, 1, 1, 1);
    private static final Perspective RIGHT_HAND_RELOADING_4_FP = new Perspective(33, 23, -23, -0.375F, -0.375F, -0.525F, 1, 1, 1);
    /**
     * Keys 0 through 28 match RELOAD_ANIMATION exactly (0, 3, 5, 18, 19, 24, 28), including the
     * repeated pose at 18 and 19. The right hand is back at RIGHT_HAND_ORIGINAL by 33 and holds it
     * to 42, the same end key as the gun.
     */
    public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_ORIGINAL))
            .append(Animation.of(3, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(5, RIGHT_HAND_RELOADING_2_FP))
            .append(Animation.of(18, RIGHT_HAND_RELOADING_3_FP))
            .append(Animation.of(19, RIGHT_HAND_RELOADING_3_FP))
            .append(Animation.of(24, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(28, RIGHT_HAND_RELOADING_4_FP))
            .append(Animation.of(33, RIGHT_HAND_ORIGINAL))
            .append(Animation.of(42, RIGHT_HAND_ORIGINAL));
    /**
     * Public idle left-hand pose. It starts and ends LEFT_HAND_RELOAD_ANIMATION_FP and closes
     * LEFT_HAND_DRAW_ANIMATION_FP.
     */
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-11, 8, 38, -0.1F, -0.375F, 0.225F, 0.875F, 1.35F, 0.875F);
    private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(11, -1, 51, 0.1F, -0.25F, -0.025F, 0.75F, 1.175F, 0.6F);
    private static final Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(20, -1, 57, 0.25F, -0.325F, 0.025F, 0.75F, 1.175F, 0.6F);
    private static final Perspective LEFT_HAND_RELOADING_3_FP = new Perspective(10, -9, 27, 0.05F, -0.25F, -0.05F, 0.75F, 1.175F, 0.6F);
    private static final Perspective LEFT_HAND_RELOADING_4_FP = new Perspective(15, -7, 63, 0.55F, -0.275F, -0.075F, 0.75F, 1.175F, 0.6F);
    /**
     * The left hand keys differ from the gun's. It holds LEFT_HAND_RELOADING_2_FP from 8 to 18 and
     * LEFT_HAND_RELOADING_FP from 24 to 25. It then passes the third pose at 32 and the fourth at
     * 36, and returns to idle at 42, matching RELOAD_ANIMATION's end.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_IDLE))
            .append(Animation.of(4, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(8, LEFT_HAND_RELOADING_2_FP))
            .append(Animation.of(18, LEFT_HAND_RELOADING_2_FP))
            .append(Animation.of(24, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(25, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(32, LEFT_HAND_RELOADING_3_FP))
            .append(Animation.of(36, LEFT_HAND_RELOADING_4_FP))
            .append(Animation.of(42, LEFT_HAND_IDLE));
    private static final Perspective LEFT_HAND_ORIGINAL_FP = new Perspective(new float[] {0, 0, 35}, new float[] {-0.05F, -0.7F, -0.3F}, new float[] {0.5F, 0.5F, 1});
    /**
     * Starts from LEFT_HAND_ORIGINAL_FP and reuses the third and fourth reload poses at 9 and 12.
     * It reaches LEFT_HAND_IDLE at 16 and holds it to 20, the same last key as DRAW_ANIMATION.
     */
    public static final Animations LEFT_HAND_DRAW_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_ORIGINAL_FP))
            .append(Animation.of(9, LEFT_HAND_RELOADING_3_FP))
            .append(Animation.of(12, LEFT_HAND_RELOADING_4_FP))
            .append(Animation.of(16, LEFT_HAND_IDLE))
            .append(Animation.of(20, LEFT_HAND_IDLE));

    private static final Perspective DRAW = new Perspective(new float[] {-40, 36, 61}, new float[] {-8, -4, 0.5F}, ONE_A);
    /**
     * Holds DRAW from 0 to 2 and holds RELOAD_5 from 8 to 11. It passes RELOAD_6 at 16 and settles
     * on ORIGINAL_FP_RIGHT from 19 to 20. getSlideQuads offsets the slide against the draw field
     * over 4 to 14.
     */
    public static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW))
            .append(Animation.of(2, DRAW))
            .append(Animation.of(8, RELOAD_5))
            .append(Animation.of(11, RELOAD_5))
            .append(Animation.of(16, RELOAD_6))
            .append(Animation.of(19, ORIGINAL_FP_RIGHT))
            .append(Animation.of(20, ORIGINAL_FP_RIGHT));

    /**
     * Used only by getAimingPosition, not by any timeline here.
     */
    private static final Perspective AIMING = new Perspective(fArr(0), new float[] {-9.005F, -7.43F, 8}, new float[] {5, 5, 0.1F});

    /**
     * addSpecialModels registers each of these five locations. For quads, MAGAZINE and SLIDE are
     * read only through getMagazine and getSlide, which subclasses override with their own
     * locations.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "xm8/xm8_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "xm8/xm8_slide", "inventory");
    public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "xm8/xm8_fire", "inventory");
    public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "xm8/xm8_lens", "inventory");
    public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "xm8/xm8_lens_ads", "inventory");

    public Xm8Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity) {
        super(origin, stack, world, entity);
    }

    @Override
    protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel() {
        // LENS is the first element of the pair and LENS_ADS the second.
        return Pair.of(LENS, LENS_ADS);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState pState, @Nullable Direction pDirection, RandomSource pRandom) {
        // addAll below changes this list in place, so the parent must return a modifiable list.
        List<BakedQuad> quads = super.m_213637_(pState, pDirection, pRandom);
        // A request for a specific face gets only the parent's quads. Only the direction-less
        // request receives the extra parts.
        if (pDirection != null)
            return quads;
        // The parts are appended after the parent's quads in the order fire, magazine, slide.
        quads.addAll(getFireQuads());
        quads.addAll(getMagazineQuads());
        quads.addAll(getSlideQuads());
        return quads;
    }

    /**
     * Overridable hook. A subclass's static MAGAZINE only hides this class's field, so returning
     * it here is what switches the magazine model.
     */
    protected ModelResourceLocation getMagazine() {
        return MAGAZINE;
    }

    protected ModelResourceLocation getSlide() {
        return SLIDE;
    }

    @Override
    public Perspective getAimingPosition() {
        return AIMING;
    }

    @Override
    protected ModelResourceLocation getFireModel() {
        return FIRE;
    }

    protected List<BakedQuad> getSlideQuads() {
        // Gives each slide quad at most one of four offsets of 3.5: translateQuadTo with SOUTH
        // over reload 25 to 34, then translateQuadFrom with NORTH over 34 to 36, then the same
        // pair over draw 4 to 12 and 12 to 14. Each call runs only when the previous one returned
        // false. At a shared bound such as 34 or 12, the earlier phase is therefore tried first.
        return get(getSlide(), newQuad -> {
            if (!translateQuadTo(newQuad, 3.5F, reload, 25, 34, Direction.SOUTH))
                if (!translateQuadFrom(newQuad, 3.5F, reload, 34, 36, Direction.NORTH))
                    if (!translateQuadTo(newQuad, 3.5F, draw, 4, 12, Direction.SOUTH))
                        translateQuadFrom(newQuad, 3.5F, draw, 12, 14, Direction.NORTH);
        });
    }

    protected List<BakedQuad> getMagazineQuads() {
        // Three back-to-back reload windows: translateQuadTo by 6 with DOWN over 5 to 8,
        // translateQuad by -6 with UP over 8 to 13, and translateQuadFrom by 6 with UP over 13 to
        // 17. A later window is tried only when the earlier call returned false. No draw window is
        // given, so only the reload field moves the magazine.
        return get(getMagazine(), newQuad -> {
            if (!translateQuadTo(newQuad, 6, reload, 5, 8, Direction.DOWN))
                if (!translateQuad(newQuad, -6, reload, 8, 13, new Direction[] {Direction.UP}))
                    translateQuadFrom(newQuad, 6, reload, 13, 17, Direction.UP);
        });
    }

    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event) {
        event.register(MAGAZINE);
        event.register(SLIDE);
        event.register(FIRE);
        event.register(LENS);
        event.register(LENS_ADS);
    }

    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform) {
        // Starts from zero rotation, zero translation and unit scale, so a transform type not
        // listed in the switch reaches modifyPerspective with these defaults.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type)
        {
            // Both third-person hands share one pose.
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(70, 0, 0);
                translation = new Vector3f(-2, 3.25F, 4.5F);
                scale = v3f(0.85F);
                break;
            // Ground leaves the translation at zero and changes only rotation and scale.
            case GROUND:
                rotation = new Vector3f(0, 0, -90);
                scale = v3f(0.55F);
                break;
            case GUI:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(0.5F, 0, 0);
                scale = v3f(0.45F);
                break;
            case FIXED:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(1.5F, 1.0F, -1.25F);
                scale = v3f(1.05F);
                break;
            // Both first-person hands use the right-hand default. New Vector3f objects are built
            // from its fields, so modifyPerspective gets its own instances rather than the static
            // perspective's vectors.
            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND:
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
        }
        return modifyPerspective(rotation, translation, scale, type, mat);
    }

    @Override
    protected Animations getRunAnimation() {
        return RUN_ANIMATION;
    }

    @Override
    protected Animations getReloadAnimation() {
        return RELOAD_ANIMATION;
    }

    @Override
    protected Animations getDrawAnimation() {
        return DRAW_ANIMATION;
    }

    @Override
    public Perspective getOriginalFpRight() {
        return ORIGINAL_FP_RIGHT;
    }
}
