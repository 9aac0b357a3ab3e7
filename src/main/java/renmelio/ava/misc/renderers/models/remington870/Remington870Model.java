/*
 * Builds the baked item model for a pump shotgun. Its quads are the parent's plus two separately
 * registered models, the bullet and the forearm, which are moved according to the fire, draw and
 * reload counters inherited from ModifiedGunModel. Static keyframe tables hold first-person poses
 * of the gun and the left hand for running, reloading, firing and drawing. applyTransform picks a
 * base pose for each display type. modifyPerspective then replaces the first-person pose with the
 * fire table while fire is non-zero, before handing off to the parent. Subclasses change only the
 * model locations, by overriding getBullet and getForearm.
 */
package renmelio.ava.misc.renderers.models.remington870;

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

public class Remington870Model extends ModifiedGunModel
{
    /**
     * This is the first-person rest pose. It is the first and last key of FIRE_ANIMATION, the
     * final keys of DRAW_ANIMATION and the first-person base in applyTransform, so firing and
     * drawing finish on the pose shown at rest.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(-3, 3, 0), new Vector3f(-5.5F, 5.75F, 4.5F), new Vector3f(1, 1.05F, 0.5F));

    /**
     * The same rotation and scale arrays are passed to every run pose, so only the translation
     * moves while running.
     */
    private static final float[] RUN_ROTATION = { 45, 83, -10 };
    private static final float[] RUN_SCALE = { 0.25F, 0.25F, 0.25F };
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[] { -8.5F, 7.75F, 10 }, RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[] { -8.75F, 7.5F, 10 }, RUN_SCALE);
    /**
     * The keys mirror each other around position 6: x translation goes -8.5, -8.75, -9, -8.75,
     * -8.5. The last key therefore equals the first, and a repeat starts where the previous pass
     * ended.
     */
    protected static final Animations RUN_ANIMATION = Animations.of()
            .append(Animation.of(0, RUN_1))
            .append(Animation.of(3, RUN_2))
            .append(Animation.of(6, new Perspective(RUN_ROTATION, new float[] { -9F, 7.75F, 10 }, RUN_SCALE)))
            .append(Animation.of(9, RUN_2))
            .append(Animation.of(12, RUN_1));

    private static final float[] RELOAD_SCALE = { 0.85F, 1.05F, 1 };
    private static final Perspective RELOAD_1 = new Perspective(new float[] { 61, 8, -24 }, new float[] { -4F, 8.25F, 3.75F }, RELOAD_SCALE);
    private static final Perspective RELOAD_2 = new Perspective(new float[] { 55, 8, -1 }, new float[] { -4.25F, 8.25F, 3.75F }, RELOAD_SCALE);
    /**
     * RELOAD_1 is held from 0 to 3 and again from 9 to 19, with RELOAD_2 keyed at 6 in between.
     * The table ends at 19, the same end as the left-hand reload table.
     */
    protected static final Animations RELOAD_ANIMATION =  Animations.of()
            .append(Animation.of(0, RELOAD_1))
            .append(Animation.of(3, RELOAD_1))
            .append(Animation.of(6, RELOAD_2))
            .append(Animation.of(9, RELOAD_1))
            .append(Animation.of(19, RELOAD_1));

    private static final Perspective FIRE_1 = new Perspective(new float[] { 7, 3, 0 }, new float[] { -5.75F, 6.25F, 5.75F }, new float[] { 1, 1.05F, 0.5F });
    private static final Perspective FIRE_2 = new Perspective(new float[] { 38, 0, 0 }, new float[] { -5.75F, 8F, 7 }, new float[] { 1, 1.05F, 0.6F });
    private static final Perspective FIRE_3 = new Perspective(new float[] { 10, 0, 0 }, new float[] { -5.25F, 5.5F, 6.25F }, new float[] { 1, 1.05F, 0.5F });
    private static final Perspective FIRE_4 = new Perspective(new float[] { 13, 0, 0 }, new float[] { -5.25F, 5, 6.5F }, new float[] { 1, 1.05F, 0.5F });
    /**
     * Both keys 3 and 4 hold FIRE_2, so the pose does not change across that stretch. The table
     * starts and ends on ORIGINAL_FP_RIGHT.
     */
    protected static final Animations FIRE_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(1, FIRE_1))
            .append(Animation.of(3, FIRE_2))
            .append(Animation.of(4, FIRE_2))
            .append(Animation.of(6, FIRE_3))
            .append(Animation.of(8, FIRE_4))
            .append(Animation.of(10, ORIGINAL_FP_RIGHT));

    private static final float[] LEFT_HAND_RUN_ROTATION = { 0, -10, -45 };
    private static final float[] LEFT_HAND_RUN_SCALE = { 0.35F, 0.45F, 1 };
    private static final Perspective LEFT_HAND_RUN_FP_1 = new Perspective(LEFT_HAND_RUN_ROTATION, new float[] { -0.1F, -0.05F, -0.25F }, LEFT_HAND_RUN_SCALE);
    private static final Perspective LEFT_HAND_RUN_FP_2 = new Perspective(LEFT_HAND_RUN_ROTATION, new float[] { -0.05F, -0.05F, -0.2F }, LEFT_HAND_RUN_SCALE);
    /**
     * These keys sit at the same positions as RUN_ANIMATION (0, 3, 6, 9, 12) and follow the same
     * mirrored pattern, so the left hand sways in step with the gun.
     */
    public static final Animations LEFT_HAND_RUN_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_RUN_FP_1))
            .append(Animation.of(3, LEFT_HAND_RUN_FP_2))
            .append(Animation.of(6, new Perspective(LEFT_HAND_RUN_ROTATION, new float[] { 0, -0.05F, -0.25F }, LEFT_HAND_RUN_SCALE)))
            .append(Animation.of(9, LEFT_HAND_RUN_FP_2))
            .append(Animation.of(12, LEFT_HAND_RUN_FP_1));

    /**
     * This is the left hand's resting pose. It opens and closes the left-hand fire table and ends
     * the left-hand draw table, in the same way ORIGINAL_FP_RIGHT does for the gun.
     */
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-4, 0, 25, -0.175F, -0.425F, -0.125F, 0.65F, 1, 0.65F);

    private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(-16, 0, 29, 0.05F, -0.425F, 0.325F, 0.65F, 1, 0.65F);
    private static final Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(-39, 0, 43, -0.075F, -0.3F, 0.2F, 0.65F, 1, 0.65F);
    /**
     * The inner keys fall at 1 and 8 rather than the gun's 3 and 9, but the table ends at 19 like
     * RELOAD_ANIMATION.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(1, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(6, LEFT_HAND_RELOADING_2_FP))
            .append(Animation.of(8, LEFT_HAND_RELOADING_FP))
            .append(Animation.of(19, LEFT_HAND_RELOADING_FP));

    private static final Perspective LEFT_HAND_FIRE_FP = new Perspective(-11, 0, 25, -0.175F, -0.525F, -0.075F, 0.65F, 1, 0.65F);
    private static final Perspective LEFT_HAND_FIRE_2_FP = new Perspective(-37, 0, 23, -0.2F, -0.4F, 0, 0.65F, 1, 0.65F);
    private static final Perspective LEFT_HAND_FIRE_3_FP = new Perspective(-11, 0, 29, -0.15F, -0.625F, -0.025F, 0.65F, 1, 0.65F);
    private static final Perspective LEFT_HAND_FIRE_4_FP = new Perspective(-15, 0, 23, -0.225F, -0.625F, 0.05F, 0.65F, 1, 0.65F);
    /**
     * These keys use exactly the positions of FIRE_ANIMATION (0, 1, 3, 4, 6, 8, 10), so the hand
     * and gun poses change at the same points.
     */
    public static final Animations LEFT_HAND_FIRE_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_IDLE))
            .append(Animation.of(1, LEFT_HAND_FIRE_FP))
            .append(Animation.of(3, LEFT_HAND_FIRE_2_FP))
            .append(Animation.of(4, LEFT_HAND_FIRE_2_FP))
            .append(Animation.of(6, LEFT_HAND_FIRE_3_FP))
            .append(Animation.of(8, LEFT_HAND_FIRE_4_FP))
            .append(Animation.of(10, LEFT_HAND_IDLE));

    private static final Perspective LEFT_HAND_DRAW_FP = new Perspective(-66, 1, 20, 0.175F, -0.35F, 0.9F, 0.675F, 1.45F, 0.575F);
    private static final Perspective LEFT_HAND_DRAW_2_FP = new Perspective(-66, 1, 33, 0.05F, -0.25F, 0.425F, 0.675F, 1.45F, 0.575F);
    private static final Perspective LEFT_HAND_DRAW_3_FP = new Perspective(-52, 1, 26, -0.05F, -0.475F, 0.6F, 0.675F, 1.45F, 0.575F);
    private static final Perspective LEFT_HAND_DRAW_4_FP = new Perspective(-62, 1, 23, -0.125F, -0.3F, 0.475F, 0.675F, 1.45F, 0.575F);
    /**
     * This table reaches LEFT_HAND_IDLE at 22 and holds it to 24, matching DRAW_ANIMATION, which
     * reaches ORIGINAL_FP_RIGHT at 22.
     */
    public static final Animations LEFT_HAND_DRAW_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_DRAW_FP))
            .append(Animation.of(4, LEFT_HAND_DRAW_FP))
            .append(Animation.of(9, LEFT_HAND_DRAW_2_FP))
            .append(Animation.of(14, LEFT_HAND_DRAW_3_FP))
            .append(Animation.of(17, LEFT_HAND_DRAW_4_FP))
            .append(Animation.of(22, LEFT_HAND_IDLE))
            .append(Animation.of(24, LEFT_HAND_IDLE));

    /**
     * The opening draw pose reuses RELOAD_SCALE.
     */
    private static final Perspective DRAW = new Perspective(new float[] { -51, 26, 15 }, new float[] { -9, 1.25F, 5 }, RELOAD_SCALE);
    private static final Perspective DRAW_2 = new Perspective(new float[] { 68, 0, 4 }, new float[] { -4.75F, 6, 7.5F }, ONE_A);
    private static final Perspective DRAW_3 = new Perspective(new float[] { 49, 2, 4 }, new float[] { -4.75F, 3.5F, 7.75F }, new float[] { 1, 1, 0.8F });
    private static final Perspective DRAW_4 = new Perspective(new float[] { 61, 0, 4 }, new float[] { -4.75F, 5.5F, 7.5F }, new float[] { 1, 1, 0.8F });
    /**
     * DRAW_2 is held from 8 to 9 and DRAW_4 from 16 to 17. The forearm push and pull in
     * getForearmQuads runs over draw 8 to 16, inside this span.
     */
    public static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW))
            .append(Animation.of(8, DRAW_2))
            .append(Animation.of(9, DRAW_2))
            .append(Animation.of(14, DRAW_3))
            .append(Animation.of(16, DRAW_4))
            .append(Animation.of(17, DRAW_4))
            .append(Animation.of(22, ORIGINAL_FP_RIGHT))
            .append(Animation.of(24, ORIGINAL_FP_RIGHT));

    /**
     * These are the default locations returned by getBullet and getForearm, and they are what
     * addSpecialModels registers.
     */
    public static final ModelResourceLocation BULLET = new ModelResourceLocation("ava", "remington870/remington870_bullet", "inventory");
    public static final ModelResourceLocation FOREARM = new ModelResourceLocation("ava", "remington870/remington870_forearm", "inventory");

    public Remington870Model(BakedModel base, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(base, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random)
    {
        // Calls to this method with a side return the parent's list unchanged; the extra quads are
        // added only to the list for a null side. addAll writes into the list that super returned,
        // so that list must be mutable.
        List<BakedQuad> quads = super.m_213637_(state, side, random);
        if (side != null)
            return quads;
        quads.addAll(getBulletQuads());
        quads.addAll(getForearmQuads());
        return quads;
    }

    /**
     * This hook is read by getBulletQuads; subclasses override it to substitute their own bullet
     * model.
     */
    protected ModelResourceLocation getBullet()
    {
        return BULLET;
    }

    protected ModelResourceLocation getForearm()
    {
        return FOREARM;
    }

    @Override
    protected ModelResourceLocation getFireModel()
    {
        return null;
    }

    // Pumps the forearm back and forth while firing and drawing
    protected List<BakedQuad> getForearmQuads()
    {
        return get(getForearm(), (newQuad) ->
        {
            // The first call that returns true ends the chain. Fire ranges 2 to 7 (push south) and
            // 7 to 12 (pull back north) are checked first, and the draw ranges 8 to 13 and 13 to
            // 16 are reached only when neither fire call applies.
            if (!translateQuadTo(newQuad, 2, fire, 2, 7, Direction.SOUTH))
                if (!translateQuadFrom(newQuad, 2, fire, 7, 12, Direction.NORTH))
                    if (!translateQuadTo(newQuad, 2, draw, 8, 13, Direction.SOUTH))
                        translateQuadFrom(newQuad, 2, draw, 13, 16, Direction.NORTH);
        });
    }

    protected List<BakedQuad> getBulletQuads()
    {
        // The third argument is true when reload is below 3 or at least 10. For example, it is
        // true at 2 and 10 and false at 5.
        return get(getBullet(), (newQuad) ->
        {
            // The north shift runs only when the upward shift over reload 3 to 7 returned true, so
            // the two moves always happen together.
            if (translateQuadFrom(newQuad, 3.5F, reload, 3, 7, Direction.UP))
                translateQuadFrom(newQuad, 1, reload, 3, 7, Direction.NORTH);
        }, reload < 3 || reload >= 10);
    }

    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        event.register(BULLET);
        event.register(FOREARM);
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

    /**
     * Only the listed display types receive a pose. Any other type keeps zero rotation, zero
     * translation and unit scale. applyLeftHandTransform has no effect on the result.
     */
    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
    {
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(1, 1, 1);
        switch (type)
        {
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                rotation = new Vector3f(70, 0, 0);
                translation = new Vector3f(-2, 2, 5);
                scale = new Vector3f(0.9F, 0.9F, 0.9F);
                break;
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // The rest pose is copied into new vectors because modifyPerspective may call set
                // on them. Without the copy, set would write into the shared static pose.
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
            // The ground pose sets no translation, so it stays at zero.
            case GROUND:
                rotation = new Vector3f(-180, 0, 90);
                scale = v3f(0.5F);
                break;
            case GUI:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(0.5F, 0, 0);
                scale = v3f(0.5F);
                break;
            case FIXED:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(0.25F, 0.75F, 0);
                scale = v3f(1.3F);
                break;
        }
        // Both the firing override and the parent's handling are applied after the base pose
        // chosen above.
        return modifyPerspective(rotation, translation, scale, type, mat);
    }

    @Override
    public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type, PoseStack mat)
    {
        // While fire is non-zero, the two first-person types take their pose from FIRE_ANIMATION
        // at the current fire tick. This replaces whatever applyTransform chose.
        if (fire != 0 && (type == ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND || type == ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND))
        {
            // This reads FIRE_ANIMATION at the current fire value. At fire 3 or 4 both keys hold
            // FIRE_2, and from 10 the table is back on ORIGINAL_FP_RIGHT.
            Perspective pose = getPerspectiveInBetween(FIRE_ANIMATION, fire);
            rotation.set(pose.getRotation());
            translation.set(pose.getTranslation());
            scale.set(pose.getScale());
        }
        // This always delegates to the six-argument parent overload, passing false, whether or not
        // the fire pose was applied.
        return super.modifyPerspective(rotation, translation, scale, type, mat, false);
    }
}
