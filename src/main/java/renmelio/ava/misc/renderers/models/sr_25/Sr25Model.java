/*
 * Builds the rendered gun model: the base quads plus separately baked magazine and slide parts
 * that shift during set reload ticks. Static Perspective keyframes form the run, draw and reload
 * animations, including separate left- and right-hand tracks for the first-person reload, all
 * timed on the same tick scale. applyTransform picks a base pose per display context and hands it
 * to modifyPerspective. Subclasses change the moving parts by overriding getMagazine and getSlide,
 * which the quad methods call, and must register their own locations in addSpecialModels.
 */
package renmelio.ava.misc.renderers.models.sr_25;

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

public class Sr25Model extends ModifiedGunModel
{
    //Right Hand Based
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(-3F, 0, 0), new Vector3f(-4.25F, 4.5F, 3.5F), new Vector3f(1.1F, 1F, 0.5F));
    /**
     * Every run keyframe shares this rotation and scale, so only the translation changes: x goes
     * -12.5, -13, -13.5, -13, -12.5 across ticks 0 to 12, ending back at the starting pose.
     */
    private static final float[] RUN_ROTATION = new float[]{-30F, 50, 30};
    private static final float[] RUN_SCALE = new float[]{0.85F, 1, 1};
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[]{-12.5F, 2.75F, 4.25F}, RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[]{-13F, 2.25F, 4.25F}, RUN_SCALE);
    protected static final Animations RUN_ANIMATION = Animations.of()
            .append(Animation.of(0, RUN_1))
            .append(Animation.of(3, RUN_2))
            .append(Animation.of(6, new Perspective(RUN_ROTATION, new float[]{-13.5F, 2.75F, 4.25F}, RUN_SCALE)))
            .append(Animation.of(9, RUN_2))
            .append(Animation.of(12, RUN_1));

    //Left Hand Based
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-6F, 18, 28F, -0.100F, -0.450F, -0.150F, 0.475F, 1.0F, 0.475F);
    /**
     * The hand stays in this pose for ticks 0 to 2, reaches LEFT_HAND_IDLE at tick 5 and holds it
     * through tick 6, matching DRAW_ANIMATION's keyframe ticks.
     */
    public static final Perspective LEFT_HAND_DRAW_HIDDEN = new Perspective(37, 0, 24, -0.125F, 0.075F, 0.25F, 0.95F, 1.3F, 1.0F);
    public static final Animations LEFT_HAND_DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(2, LEFT_HAND_DRAW_HIDDEN))
            .append(Animation.of(5, LEFT_HAND_IDLE))
            .append(Animation.of(6, LEFT_HAND_IDLE));

    private static final Perspective RELOAD_1 = new Perspective(new float[]{13, -20, -17}, new float[]{-2.75F, 5.5F, 3.25F}, new float[]{1, 1, 0.75F});
    private static final Perspective RELOAD_2 = new Perspective(new float[]{13, -20, -37}, new float[]{-2.75F, 5.5F, 3.25F}, new float[]{1, 1, 0.75F});
    private static final Perspective RELOAD_3 = new Perspective(new float[]{-7, 0, 11}, new float[]{-5.25F, 3.5F, 3.25F}, new float[]{1, 1, 0.5F});
    private static final Perspective RELOAD_4 = new Perspective(new float[]{-11, 0, 11}, new float[]{-5.25F, 3.125F, 2.75F}, new float[]{1, 1, 0.5F});
    /**
     * The gun's tilt follows the magazine quads. RELOAD_1 at tick 5 and RELOAD_2 (z -37 instead of
     * -17) from 8 to 10 cover the magazine's move away and hold (ticks 3 to 10). The way back ends
     * by 15. The RELOAD_4 dip at 27 falls in the slide's 27 to 31 step. The track starts and ends
     * at ORIGINAL_FP_RIGHT, at ticks 0 and 35.
     */
    protected static final Animations RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(1, ORIGINAL_FP_RIGHT))
            .append(Animation.of(5, RELOAD_1))
            .append(Animation.of(8, RELOAD_2))
            .append(Animation.of(10, RELOAD_2))
            .append(Animation.of(15, RELOAD_1))
            .append(Animation.of(16, RELOAD_1))
            .append(Animation.of(23, RELOAD_3))
            .append(Animation.of(25, RELOAD_3))
            .append(Animation.of(27, RELOAD_4))
            .append(Animation.of(29, RELOAD_3))
            .append(Animation.of(33, ORIGINAL_FP_RIGHT))
            .append(Animation.of(35, ORIGINAL_FP_RIGHT));

    private static final Perspective LEFT_HAND_ORIGINAL_FP = new Perspective(-2.0F, 4.0F, 28.0F, -0.075F, -0.525F, 0.150F, 0.7F, 1.0F, 0.7F);
    private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(-8.0F, 4.0F, 28.0F, -0.150F, -0.450F, 0.075F, 0.7F, 1.0F, 0.7F);
    private static final Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(-7.0F, 4.0F, 26.0F, -0.175F, -0.450F, 0.075F, 0.7F, 1.0F, 0.7F);
    /**
     * Keeps the left hand still until tick 16, moves it during 23 to 29 alongside
     * RELOAD_3/RELOAD_4, and settles on LEFT_HAND_IDLE from 32 to the common end tick 35.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_ORIGINAL_FP))
            .append(Animation.of(16, LEFT_HAND_ORIGINAL_FP))
            .append(Animation.of(23, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(25, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(27, LEFT_HAND_RELOADING_2_FP))
            .append(Animation.of(29, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(32, LEFT_HAND_IDLE))
            .append(Animation.of(35, LEFT_HAND_IDLE));

    private static final Perspective RIGHT_HAND_ORIGINAL_FP = new Perspective(-14, 71, 7, -0.125F, -0.7F, -0.35F, 0.55F, 0.825F, 0.55F);
    private static final Perspective RIGHT_HAND_RELOADING_FP = new Perspective(-6, 71, 7, -0.125F, -0.55F, -0.45F, 0.55F, 0.825F, 0.55F);
    /**
     * The right hand leaves its rest pose only between ticks 23 and 31, peaking at 26, which
     * overlaps the start of the slide movement at 27.
     */
    public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_ORIGINAL_FP))
            .append(Animation.of(23, RIGHT_HAND_ORIGINAL_FP))
            .append(Animation.of(26, RIGHT_HAND_RELOADING_FP))
            .append(Animation.of(31, RIGHT_HAND_ORIGINAL_FP))
            .append(Animation.of(35, RIGHT_HAND_ORIGINAL_FP));

    private static final Perspective DRAW = new Perspective(new float[]{83, 0, 0}, new float[]{-4.25F, 5, 7.75F}, new float[]{1.1F, 1, 0.5F});
    public static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW))
            .append(Animation.of(2, DRAW))
            .append(Animation.of(5, ORIGINAL_FP_RIGHT))
            .append(Animation.of(6, ORIGINAL_FP_RIGHT));

    /**
     * Shares the first-person scale of ORIGINAL_FP_RIGHT, with x translation -9 instead of -4.25
     * and z 7 instead of 3.5.
     */
    private static final Perspective AIMING = new Perspective(fArr(0), new float[]{-9.0F, 5.5F, 7F}, new float[]{1.1F, 1, 0.5F});

    /**
     * Default part locations returned by getMagazine and getSlide; they are registered in
     * addSpecialModels so get() can resolve them.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "sr_25/sr_25_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "sr_25/sr_25_slide", "inventory");

    public Sr25Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        List<BakedQuad> quads = super.m_213637_(state, side, rand);
        // Only the side-null quad request gets the magazine and slide. A per-face request returns
        // the parent's list, so the parts are not appended once more for each face.
        if (side != null)
            return quads;
        quads.addAll(getMagazineQuads());
        quads.addAll(getSlideQuads());
        return quads;
    }

    @Override
    protected ModelResourceLocation getFireModel()
    {
        // Returns null: this model supplies no fire model location.
        return null;
    }

    protected List<BakedQuad> getSlideQuads()
    {
        return get(getSlide(), newQuad ->
        {
            // At most one of the two steps moves a quad. The 31-to-35 step in the NORTH direction
            // runs only when translateQuadTo returns false for ticks 27 to 31 (SOUTH, distance
            // 2.5).
            if (!translateQuadTo(newQuad, 2.5F, reload, 27, 31, Direction.SOUTH))
                translateQuadFrom(newQuad, 2.5F, reload, 31, 35, Direction.NORTH);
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

    @Override
    public Perspective getAimingPosition()
    {
        return AIMING;
    }

    protected List<BakedQuad> getMagazineQuads()
    {
        return get(getMagazine(), newQuad ->
        {
            // Two independent chains, so a quad can move on both axes in the same tick: 5 along
            // DOWN and 3 along SOUTH. Each chain tries ticks 3 to 8, then 8 to 10, then the
            // reverse over 10 to 15, and stops at the first call that returns true.
            if (!translateQuadTo(newQuad, 5F, reload, 3, 8, Direction.DOWN) && !translateQuad(newQuad, 5F, reload, 8, 10, new Direction[]{Direction.DOWN}))
                translateQuadFrom(newQuad, 5F, reload, 10, 15, Direction.UP);
            if (!translateQuadTo(newQuad, 3F, reload, 3, 8, Direction.SOUTH) && !translateQuad(newQuad, 3F, reload, 8, 10, new Direction[]{Direction.SOUTH}))
                translateQuadFrom(newQuad, 3F, reload, 10, 15, Direction.NORTH);
        });
    }

    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(MAGAZINE);
        event.register(SLIDE);
    }

    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
    {
        // Identity defaults (no rotation, no offset, unit scale) are used for NONE, HEAD and any
        // other context.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type)
        {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(70, 0, 0);
                translation = new Vector3f(-1.75F, 1.25F, 4.5F);
                scale = new Vector3f(1.05F, 1.05F, 0.9F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            // Both hands use the right-hand pose. The vectors are copied, so later changes to them
            // cannot alter the shared ORIGINAL_FP_RIGHT constant.
            case FIRST_PERSON_RIGHT_HAND:
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
            case GROUND:
                rotation = new Vector3f(0, 0, -90);
                translation = new Vector3f(0, -2.75F, 0);
                scale = v3f(0.75F);
                break;
            case GUI:
                // GUI keeps the zero translation and only turns and shrinks the model.
                rotation = new Vector3f(0, -90, 0);
                scale = v3f(0.45F);
                break;
            case FIXED:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(0, 0, -0.75F);
                scale = v3f(1.2F);
                break;
            case NONE:
            case HEAD:
            default:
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
     * The same pose that opens and closes RELOAD_ANIMATION and ends DRAW_ANIMATION, so returning
     * to it after either animation causes no jump.
     */
    @Override
    public Perspective getOriginalFpRight()
    {
        return ORIGINAL_FP_RIGHT;
    }
}
