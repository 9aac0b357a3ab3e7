/*
 * Poses and animates the P226 item model. Static keyframe tables pair tick numbers with
 * Perspective poses for the run, draw and reload motions of the gun and of each hand. The getters
 * at the end hand the gun tables and the rest pose to ModifiedGunModel. The quad method adds three
 * separately registered part models to the base quads, moving the slide and magazine by the
 * inherited fire and reload counters. applyTransform picks a base pose for each display type
 * before modifyPerspective applies it.
 */
package renmelio.ava.misc.renderers.models.p226;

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

/**
 * The P226 pistol, held in both hands. The slide kicks back on each shot and stays back while the
 * magazine is out; the magazine drops out and comes back in during the reload.
 */
public class P226Model extends ModifiedGunModel
{
    /**
     * The rest pose in first person; the draw and reload animations start and end on it.
     */
    private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(-3, -9, 0), new Vector3f(-5.75F, 5.75F, 5.5F), new Vector3f(1.1F, 1.1F, 0.65F));

    /**
     * Every run frame shares this rotation and RUN_SCALE, and only the translation changes. Its
     * first value goes 0.25, 0.75, 1.25, 0.75, 0.25 over ticks 0, 3, 6, 9 and 12, while the second
     * drops from 5 to 3.75 at ticks 3 and 9.
     */
    private static final float[] RUN_ROTATION = new float[] {55, -13, 20};
    private static final float[] RUN_SCALE = fArr(1.75F);
    private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[] {0.25F, 5, 1.5F}, RUN_SCALE);
    private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[] {0.75F, 3.75F, 1.5F}, RUN_SCALE);
    /**
     * Starts and ends on RUN_1, so the 12-tick cycle repeats without a jump.
     */
    protected static final Animations RUN_ANIMATION = Animations.of()
            .append(Animation.of(0, RUN_1))
            .append(Animation.of(3, RUN_2))
            .append(Animation.of(6, new Perspective(RUN_ROTATION, new float[] {1.25F, 5, 1.5F}, RUN_SCALE)))
            .append(Animation.of(9, RUN_2))
            .append(Animation.of(12, RUN_1));

    /**
     * The draw table and both reload tables for the hands end on these resting poses, so the hands
     * finish where they idle.
     */
    public static final Perspective LEFT_HAND_IDLE = new Perspective(-8, 12, 33, -0.05F, -0.675F, -0.135F, 0.625F, 1, 0.475F);
    public static final Perspective RIGHT_HAND_IDLE = new Perspective(-15, -2, -8, -0.025F, -0.45F, -0.075F, 0.55F, 0.7F, 0.7F);
    /**
     * The hidden poses match the idle ones in every value but the sixth: -0.025 against -0.135 for
     * the left hand and 0.025 against -0.075 for the right. So each hand only shifts 0.11 or 0.1
     * along that one value while drawing.
     */
    private static final Perspective LEFT_HAND_HIDDEN = new Perspective(-8, 12, 33, -0.05F, -0.675F, -0.025F, 0.625F, 1, 0.475F);
    private static final Perspective RIGHT_HAND_HIDDEN = new Perspective(-15, -2, -8, -0.025F, -0.45F, 0.025F, 0.55F, 0.7F, 0.7F);
    /**
     * The hands come up with the gun over the same ticks as DRAW_ANIMATION.
     */
    public static final Animations LEFT_HAND_DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, LEFT_HAND_HIDDEN))
            .append(Animation.of(2, LEFT_HAND_HIDDEN))
            .append(Animation.of(5, LEFT_HAND_IDLE))
            .append(Animation.of(6, LEFT_HAND_IDLE));
    /**
     * Like the left hand, this one is held hidden through tick 2, one tick after the gun leaves
     * DRAW at tick 1, and both reach idle at tick 5 with the gun.
     */
    public static final Animations RIGHT_HAND_DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_HIDDEN))
            .append(Animation.of(2, RIGHT_HAND_HIDDEN))
            .append(Animation.of(5, RIGHT_HAND_IDLE))
            .append(Animation.of(6, RIGHT_HAND_IDLE));

    /**
     * DRAW keeps the rest pose's last three values, 1.1, 1.1 and 0.65, so only the first six
     * change between tick 1 and tick 5. The keyframe at 6 holds the rest pose for the final tick.
     */
    private static final Perspective DRAW = new Perspective(-50, 18, 0, -5.75F, 2, 5.65F, 1.1F, 1.1F, 0.65F);
    protected static final Animations DRAW_ANIMATION = Animations.of()
            .append(Animation.of(0, DRAW))
            .append(Animation.of(1, DRAW))
            .append(Animation.of(5, ORIGINAL_FP_RIGHT))
            .append(Animation.of(6, ORIGINAL_FP_RIGHT));

    /**
     * All three reload poses set the third scale value to 1 where the rest pose has 0.65, so that
     * value also changes at the start and end of the reload.
     */
    private static final Perspective RELOAD_1 = new Perspective(new float[] {36, 0, -19}, new float[] {-4.75F, 9.75F, 4.5F}, new float[] {1.1F, 1.1F, 1});
    private static final Perspective RELOAD_2 = new Perspective(new float[] {41, -10, -24}, new float[] {-3.75F, 9.25F, 4.5F}, new float[] {1.1F, 1.1F, 1});
    private static final Perspective RELOAD_3 = new Perspective(new float[] {21, -7, -20}, new float[] {-4.5F, 7.75F, 4.25F}, new float[] {1.1F, 1.1F, 1});
    /**
     * The gun turns up while the magazine drops (ticks 1-6), is held while a new one is fetched,
     * and turns back after it is pushed in (ticks 26-28). The part windows below use these ticks.
     */
    protected static final Animations RELOAD_ANIMATION = Animations.of()
            .append(Animation.of(0, ORIGINAL_FP_RIGHT))
            .append(Animation.of(1, ORIGINAL_FP_RIGHT))
            .append(Animation.of(7, RELOAD_1))
            .append(Animation.of(14, RELOAD_2))
            .append(Animation.of(20, RELOAD_2))
            .append(Animation.of(28, RELOAD_3))
            .append(Animation.of(34, ORIGINAL_FP_RIGHT))
            .append(Animation.of(36, ORIGINAL_FP_RIGHT));
    /**
     * These right-hand poses pair with RELOAD_1, RELOAD_2 and RELOAD_3 at the same ticks 7, 14 and
     * 28.
     */
    private static final Perspective RIGHT_HAND_RELOADING = new Perspective(-24, 19, -3, 0, -0.375F, -0.225F, 0.7F, 0.7F, 0.7F);
    private static final Perspective RIGHT_HAND_RELOADING_2 = new Perspective(-35, 35, 5, 0, -0.35F, -0.225F, 0.7F, 0.7F, 0.7F);
    private static final Perspective RIGHT_HAND_RELOADING_3 = new Perspective(-12, 29, -8, -0.05F, -0.425F, -0.225F, 0.7F, 0.7F, 0.7F);
    /**
     * Follows RELOAD_ANIMATION tick for tick.
     */
    public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, RIGHT_HAND_IDLE))
            .append(Animation.of(1, RIGHT_HAND_IDLE))
            .append(Animation.of(7, RIGHT_HAND_RELOADING))
            .append(Animation.of(14, RIGHT_HAND_RELOADING_2))
            .append(Animation.of(20, RIGHT_HAND_RELOADING_2))
            .append(Animation.of(28, RIGHT_HAND_RELOADING_3))
            .append(Animation.of(34, RIGHT_HAND_IDLE))
            .append(Animation.of(36, RIGHT_HAND_IDLE));
    /**
     * There is no idle keyframe at tick 0, so the left hand is at LEFT_HAND_RELOADING from the
     * first reload tick. It only returns to LEFT_HAND_IDLE at tick 30, four ticks before the gun
     * reaches its rest pose.
     */
    private static final Perspective LEFT_HAND_RELOADING = new Perspective(-12, 21, 34, 0.075F, -0.55F, 0.125F, 0.625F, 1, 0.475F);
    private static final Perspective LEFT_HAND_RELOADING_2 = new Perspective(-11, 5, 44, 0.1F, -0.55F, -0.035F, 0.625F, 1, 0.475F);
    /**
     * The left hand is away fetching the magazine until tick 22 and pushes it in by tick 26.
     */
    public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
            .append(Animation.of(0, LEFT_HAND_RELOADING))
            .append(Animation.of(22, LEFT_HAND_RELOADING))
            .append(Animation.of(26, LEFT_HAND_RELOADING_2))
            .append(Animation.of(30, LEFT_HAND_IDLE))
            .append(Animation.of(36, LEFT_HAND_IDLE));

    /**
     * These are extra part models drawn over the base item. addSpecialModels registers these
     * three, and the default part getters return them.
     */
    public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "p226/p226_magazine", "inventory");
    public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "p226/p226_slide", "inventory");
    public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "p226/p226_fire", "inventory");

    public P226Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin, stack, world, entity);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        List<BakedQuad> quads = super.m_213637_(state, side, rand);
        // Part quads are added only when side is null, so they join the side-less list once
        // instead of once per direction. The list from super is extended in place and returned.
        if (side != null)
            return quads;
        quads.addAll(getFireQuads());
        quads.addAll(getSlideQuads());
        quads.addAll(getMagazineQuads());
        return quads;
    }

    /**
     * Overridden by skins, which keep the same motion.
     */
    protected ModelResourceLocation getMagazine()
    {
        return MAGAZINE;
    }

    protected ModelResourceLocation getSlide()
    {
        return SLIDE;
    }

    @Override
    protected ModelResourceLocation getFireModel()
    {
        return FIRE;
    }

    /**
     * 1.25 pixels back on a shot; 2 back through the reload until tick 32, then forward by 34.
     */
    protected List<BakedQuad> getSlideQuads()
    {
        return get(getSlide(), newQuad -> {
            // The shot offset and the reload offset add up, so a shot during reload ticks 1 to 31
            // puts the slide 1.25 + 2 = 3.25 pixels back.
            if (fire != 0)
                translateQuad(newQuad, Direction.SOUTH, 1.25F);
            if (reload > 0 && reload < 32)
                translateQuad(newQuad, Direction.SOUTH, 2);
            translateQuadFrom(newQuad, 2, reload, 32, 34, Direction.NORTH);
        });
    }

    /**
     * Drops 5 pixels over reload ticks 1-6, is gone until tick 22, and comes back up by tick 26.
     */
    protected List<BakedQuad> getMagazineQuads()
    {
        return get(getMagazine(), newQuad -> {
            // When translateQuadTo returns false, the upward move is tried instead. The flag
            // passed to get is true for reload ticks 6 to 21, the stretch in which the magazine is
            // out.
            if (!translateQuadTo(newQuad, 5, reload, 1, 6, Direction.DOWN))
                translateQuadFrom(newQuad, 5, reload, 22, 26, Direction.UP);
        }, reload >= 6 && reload < 22);
    }

    @Override
    protected boolean fireTilt(Vector3f rotation, Vector3f translation)
    {
        return fireTilt(rotation, translation, 1, 0);
    }

    @Override
    public float getJump()
    {
        // Scales the inherited jump to 65 percent, so a base value of 2 becomes 1.3.
        return super.getJump() * 0.65F;
    }

    @Override
    public void addSpecialModels(ModelEvent.RegisterAdditional event)
    {
        // Registering the three part models with Forge has them loaded and baked along with the
        // other models.
        event.register(MAGAZINE);
        event.register(SLIDE);
        event.register(FIRE);
    }

    public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
    {
        // These are the defaults for any type without a case: no rotation or translation, and a
        // copy of ONE_V as scale so the shared constant is never changed in place. GROUND replaces
        // only the rotation.
        Vector3f rotation = new Vector3f(0, 0, 0);
        Vector3f translation = new Vector3f(0, 0, 0);
        Vector3f scale = new Vector3f(ONE_V);
        switch (type)
        {
            case FIRST_PERSON_LEFT_HAND:
            case FIRST_PERSON_RIGHT_HAND:
                // Copies, since modifyPerspective sets these in place.
                rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
                translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
                scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
                break;
            case THIRD_PERSON_LEFT_HAND:
            case THIRD_PERSON_RIGHT_HAND:
                // Left and right hands share one pose in third person, as they do in first person.
                rotation = new Vector3f(70, 0, 0);
                translation = new Vector3f(-0.75F, 1.25F, 3.25F);
                scale = v3f(1.65F);
                break;
            case GROUND:
                rotation = new Vector3f(0, 0, -90);
                break;
            case GUI:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(-1, 1, 0);
                scale = v3f(1.25F);
                break;
            case FIXED:
                rotation = new Vector3f(0, -90, 0);
                translation = new Vector3f(-0.75F, 1.25F, 0);
                scale = v3f(1.4F);
                break;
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

    @Override
    public Perspective getOriginalFpRight()
    {
        return ORIGINAL_FP_RIGHT;
    }
}
