/*
 * Renders the MP7A1 item as a ModifiedGunModel. It adds fire, slide and magazine part quads to the
 * base quads, and moves the slide and magazine by draw and reload tick. It also supplies
 * tick-keyed Perspective keyframes for running, drawing and reloading, and per-context placement
 * in applyTransform. Subclasses change only which part models are used, through the protected
 * getters, so the same moving-part code and animations apply to every variant. The hand animations
 * are public, unlike the private draw animation.
 */
package renmelio.ava.misc.renderers.models.mp7a1;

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

public class MP7A1Model extends ModifiedGunModel
{
	/**
	 * Resting first-person pose. applyTransform copies it for both first-person hands, and the
	 * draw and reload animations begin or end on it, so an animation finishes where the static
	 * pose sits.
	 */
	private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(-2.0F, 0.0F, 0.0F), new Vector3f(0.25F, 1.0F, -1.25F), new Vector3f(1.0F, 1.0F, 0.6F));
	/**
	 * Rotation and scale are shared by every run keyframe, so only the translation changes across
	 * the loop.
	 */
	private static final float[] RUN_ROTATION = {-23.0F, 49.0F, 27.0F};
	private static final float[] RUN_SCALE = {1.0F, 1.0F, 1.1F};
	private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[] {-9.5F,		-1.0F,		0.75F},		RUN_SCALE);
	private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[] {-10.5F,		-2.0F,		0.75F},		RUN_SCALE);
	/**
	 * Keys at ticks 0, 3, 6, 9 and 12 move x through -9.5, -10.5, -11.5, -10.5, -9.5 and y through
	 * -1, -2, -1, -2, -1. The last pose equals the first, so a restart at tick 0 causes no jump.
	 */
	protected static final Animations RUN_ANIMATION = Animations.of()
		.append(Animation.of(0, RUN_1))
		.append(Animation.of(3, RUN_2))
		.append(Animation.of(6, new Perspective(RUN_ROTATION, new float[] {-11.5F,		-1.0F,		0.75F},		RUN_SCALE)))
		.append(Animation.of(9, RUN_2))
		.append(Animation.of(12, RUN_1));

	public static final Perspective LEFT_HAND_IDLE = new Perspective(4.0F, 0.0F, 49.0F, -0.1F, -0.125F, 0.275F, 1.2F, 1.6F, 1.05F);
	public static final Perspective RIGHT_HAND_IDLE = new Perspective(-2.0F, 0.0F, -20.0F, -0.4F, -0.175F, 0.275F, 1.0F, 1.0F, 1.0F);

	private static final Perspective DRAW = new Perspective(-4.0F, -30.0F, 8.0F, -3.475F, -7.125F, 0.35F, 1.0F, 1.0F, 0.6F);
	private static final Perspective DRAW_2 = new Perspective(17.0F, -35.0F, 17.0F, -1.5F, 2.875F, -3.725F, 0.875F, 1.0F, 1.075F);
	private static final Perspective DRAW_3 = new Perspective(47.0F, -29.0F, 43.0F, -2.325F, 1.95F, -2.15F, 0.875F, 1.0F, 1.075F);
	private static final Perspective DRAW_4 = new Perspective(47.0F, -31.0F, 43.0F, -0.25F, 5.875F, -6.475F, 0.875F, 1.0F, 1.075F);
	/**
	 * Doubled keys (0 and 1 on DRAW, 8 and 9 on DRAW_3, 16 and 17 on the resting pose) hold a pose
	 * for one tick. These ticks match the hand draw animations. getSlideQuads uses draw ticks 4 to
	 * 9 and 9 to 10, so the slide moves while DRAW_2 becomes DRAW_3 and then DRAW_4.
	 */
	private static final Animations DRAW_ANIMATION = Animations.of()
		.append(Animation.of(0, DRAW))
		.append(Animation.of(1, DRAW))
		.append(Animation.of(4, DRAW_2))
		.append(Animation.of(8, DRAW_3))
		.append(Animation.of(9, DRAW_3))
		.append(Animation.of(10, DRAW_4))
		.append(Animation.of(16, ORIGINAL_FP_RIGHT))
		.append(Animation.of(17, ORIGINAL_FP_RIGHT));

	public static final Perspective LEFT_HAND_DRAW_2 = new Perspective(-7.0F, -11.0F, 68.0F, 0.35F, -0.35F, 0.125F, 1.0F, 1.0F, 1.0F);
	public static final Perspective LEFT_HAND_DRAW_3 = new Perspective(2.0F, -11.0F, 73.0F, 0.4F, -0.55F, 0.35F, 1.0F, 1.0F, 1.0F);
	/**
	 * Uses the gun's key ticks but holds LEFT_HAND_DRAW_3 from tick 9 until tick 16, with no key
	 * at 10.
	 */
	public static final Animations LEFT_HAND_DRAW_ANIMATION = Animations.of()
		.append(Animation.of(0, LEFT_HAND_IDLE))
		.append(Animation.of(1, LEFT_HAND_IDLE))
		.append(Animation.of(4, LEFT_HAND_DRAW_2))
		.append(Animation.of(8, LEFT_HAND_DRAW_3))
		.append(Animation.of(9, LEFT_HAND_DRAW_3))
		.append(Animation.of(16, LEFT_HAND_IDLE))
		.append(Animation.of(17, LEFT_HAND_IDLE));

	public static final Perspective RIGHT_HAND_DRAW_2 = new Perspective(8.0F, -24.0F, 25.0F, 0.125F, 0.0F, 0.25F, 1.0F, 1.2F, 1.0F);
	public static final Perspective RIGHT_HAND_DRAW_3 = new Perspective(-18.0F, -41.0F, 30.0F, -0.15F, 0.45F, 0.65F, 1.0F, 1.2F, 1.0F);
	public static final Perspective RIGHT_HAND_DRAW_4 = new Perspective(0.0F, -17.0F, 29.0F, 0.4F, -0.3F, 0.35F, 1.0F, 2.0F, 1.0F);
	/**
	 * Unlike the left hand, it adds a RIGHT_HAND_DRAW_4 hold at ticks 11 and 12 before returning
	 * to idle at 16.
	 */
	public static final Animations RIGHT_HAND_DRAW_ANIMATION = Animations.of()
		.append(Animation.of(0, RIGHT_HAND_IDLE))
		.append(Animation.of(1, RIGHT_HAND_IDLE))
		.append(Animation.of(4, RIGHT_HAND_DRAW_2))
		.append(Animation.of(8, RIGHT_HAND_DRAW_3))
		.append(Animation.of(9, RIGHT_HAND_DRAW_3))
		.append(Animation.of(11, RIGHT_HAND_DRAW_4))
		.append(Animation.of(12, RIGHT_HAND_DRAW_4))
		.append(Animation.of(16, RIGHT_HAND_IDLE))
		.append(Animation.of(17, RIGHT_HAND_IDLE));

	private static final Perspective RELOAD_1 = new Perspective(42.0F, -13.0F, 2.0F, -0.825F, -0.425F, -2.225F, 1.0F, 1.0F, 1.125F);
	private static final Perspective RELOAD_2 = new Perspective(8.0F, -7.0F, -33.0F, 1.2F, 4.55F, -2.45F, 1.0F, 1.0F, 0.675F);
	private static final Perspective RELOAD_3 = new Perspective(13.0F, -9.0F, -33.0F, 1.1F, 3.7F, -2.45F, 1.0F, 1.0F, 0.675F);
	private static final Perspective RELOAD_4 = new Perspective(20.0F, -5.0F, -33.0F, 2.4F, 5.425F, -2.45F, 1.0F, 1.0F, 0.675F);
	/**
	 * Spans ticks 0 to 38. Keys 25, 29, 30 and 31 reuse DRAW_2, DRAW_3, DRAW_3 and DRAW_4 with the
	 * same spacing as draw ticks 4, 8, 9 and 10 (shifted by 21), so the reload ends by replaying
	 * the draw's motion.
	 */
	protected static final Animations RELOAD_ANIMATION = Animations.of()
		.append(Animation.of(0, ORIGINAL_FP_RIGHT))
		.append(Animation.of(6, RELOAD_1))
		.append(Animation.of(16, RELOAD_2))
		.append(Animation.of(20, RELOAD_3))
		.append(Animation.of(21, RELOAD_4))
		.append(Animation.of(25, DRAW_2))
		.append(Animation.of(29, DRAW_3))
		.append(Animation.of(30, DRAW_3))
		.append(Animation.of(31, DRAW_4))
		.append(Animation.of(38, ORIGINAL_FP_RIGHT));

	/**
	 * LEFT_HAND_RELOADING_FP and LEFT_HAND_RELOADING_2_FP hold identical values, so the left hand
	 * stays still between reload ticks 6 and 17.
	 */
	private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(-14.0F, 0.0F, 49.0F, 0.125F, -0.1F, 0.825F, 1.0F, 1.0F, 1.0F);
	private static final Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(-14.0F, 0.0F, 49.0F, 0.125F, -0.1F, 0.825F, 1.0F, 1.0F, 1.0F);
	private static final Perspective LEFT_HAND_RELOADING_3_FP = new Perspective(-23.0F, 0.0F, 51.0F, -0.275F, -0.075F, 0.725F, 1.7F, 1.075F, 1.2F);
	private static final Perspective LEFT_HAND_RELOADING_4_FP = new Perspective(-32.0F, 0.0F, 51.0F, -0.35F, 0.05F, 0.7F, 1.7F, 1.075F, 1.2F);
	public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
		.append(Animation.of(0, LEFT_HAND_IDLE))
		.append(Animation.of(6, LEFT_HAND_RELOADING_FP))
		.append(Animation.of(16, LEFT_HAND_RELOADING_2_FP))
		.append(Animation.of(17, LEFT_HAND_RELOADING_2_FP))
		.append(Animation.of(20, LEFT_HAND_RELOADING_3_FP))
		.append(Animation.of(21, LEFT_HAND_RELOADING_4_FP))
		.append(Animation.of(25, LEFT_HAND_DRAW_2))
		.append(Animation.of(29, LEFT_HAND_DRAW_3))
		.append(Animation.of(30, LEFT_HAND_DRAW_3))
		.append(Animation.of(37, LEFT_HAND_IDLE))
		.append(Animation.of(38, LEFT_HAND_IDLE));

	private static final Perspective RIGHT_HAND_RELOADING_FP = new Perspective(-35.0F, 0.0F, -1.0F, -0.15F, -0.075F, 0.825F, 1.0F, 1.525F, 1.0F);
	private static final Perspective RIGHT_HAND_RELOADING_2_FP = new Perspective(-15.0F, 26.0F, -3.0F, -0.05F, -0.475F, 0.075F, 1.575F, 1.525F, 1.3F);
	private static final Perspective RIGHT_HAND_RELOADING_3_FP = new Perspective(-15.0F, 26.0F, -3.0F, -0.025F, -0.45F, 0.125F, 1.575F, 1.525F, 1.3F);
	private static final Perspective RIGHT_HAND_RELOADING_4_FP = new Perspective(-23.0F, 26.0F, 3.0F, -0.025F, -0.275F, 0.1F, 1.575F, 1.525F, 1.3F);
	/**
	 * Its draw-pose keys sit at 24, 28 and 33, while the gun uses 25, 29 and 31. Changing the
	 * gun's reload timing therefore does not keep this hand in step by itself.
	 */
	public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
		.append(Animation.of(0, RIGHT_HAND_IDLE))
		.append(Animation.of(6, RIGHT_HAND_RELOADING_FP))
		.append(Animation.of(16, RIGHT_HAND_RELOADING_2_FP))
		.append(Animation.of(20, RIGHT_HAND_RELOADING_3_FP))
		.append(Animation.of(21, RIGHT_HAND_RELOADING_4_FP))
		.append(Animation.of(24, RIGHT_HAND_DRAW_2))
		.append(Animation.of(28, RIGHT_HAND_DRAW_3))
		.append(Animation.of(30, RIGHT_HAND_DRAW_3))
		.append(Animation.of(33, RIGHT_HAND_DRAW_4))
		.append(Animation.of(38, RIGHT_HAND_IDLE));

	/**
	 * Returned by getAimingPosition. It has zero rotation and a z scale of 0.25.
	 */
	private static final Perspective AIMING = new Perspective(new float[] {0.0F, 0.0F, 0.0F}, new float[] {-9.0F, 2.4975F, 10.05F}, new float[] {1.0F, 1.0F, 0.25F});

	/**
	 * Variants declare their own static MAGAZINE and SLIDE fields, which hide these rather than
	 * override them. For that reason the base code reads the parts through getMagazine() and
	 * getSlide(), never through these fields directly.
	 */
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "mp7a1/mp7a1_magazine", "inventory");
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "mp7a1/mp7a1_slide", "inventory");
	public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "mp7a1/mp7a1_fire", "inventory");
	public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "mp7a1/mp7a1_lens", "inventory");
	public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "mp7a1/mp7a1_lens_ads", "inventory");

	public MP7A1Model(BakedModel originalModel, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(originalModel, stack, world, entity);
	}
	/**
	 * The first element is the normal lens model and the second is LENS_ADS. A subclass may pass
	 * null as the first element, as the Valkyrie variant does.
	 */
	@Override
	protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
	{
		return Pair.of(LENS, LENS_ADS);
	}

	/**
	 * Part quads are appended only for the side-null query. Face-specific queries get the base
	 * quads unchanged, so the parts are added to exactly one list.
	 */
	@Override
	public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
	{
		List<BakedQuad> quads = super.m_213637_(state, side, rand);
		if (side != null)
			return quads;
		// addAll changes the list that super returned, so it must be modifiable. The order is
		// fire, slide, magazine, after the base quads.
		quads.addAll(getFireQuads());
		quads.addAll(getSlideQuads());
		quads.addAll(getMagazineQuads());
		return quads;
	}

	/**
	 * New hooks added in this class, not overrides, and every variant in this package replaces
	 * them to supply its own part models.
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
	 * Moves the magazine part by reload tick using the same 15.0F amount. The ranges are 2 to 5
	 * and 5 to 17 toward DOWN, then 17 to 20 toward UP. Each later call runs only when the earlier
	 * one returned false, so the first call that returns true decides the move.
	 */
	protected List<BakedQuad> getMagazineQuads()
	{
		return get(getMagazine(), newQuad -> {
			if (!translateQuadTo(newQuad,		15.0F,		reload,		2,	5,	Direction.DOWN))
				if (!translateQuad(newQuad,		15.0F,		reload,		5,	17, Direction.DOWN))
					translateQuadFrom(newQuad,	15.0F,		reload,		17,	20, Direction.UP);
		});
	}

	/**
	 * Moves the slide by draw tick with a 5.0F amount: toward SOUTH in ticks 4 to 9, and otherwise
	 * toward NORTH in ticks 9 to 10. This matches the DRAW_2 to DRAW_4 keys of DRAW_ANIMATION.
	 */
	protected List<BakedQuad> getSlideQuads()
	{
		return get(getSlide(), newQuad -> {
			if (!translateQuadTo(newQuad,		5.0F,		draw,		4,	9,	Direction.SOUTH))
				translateQuadFrom(newQuad,		5.0F,		draw,		9,	10,	Direction.NORTH);
		});
	}

	/**
	 * Registers all five part models. The variant subclasses override this method without calling
	 * super.
	 */
	@Override
	public void addSpecialModels(ModelEvent.RegisterAdditional event)
	{
		event.register(MAGAZINE);
		event.register(SLIDE);
		event.register(FIRE);
		event.register(LENS);
		event.register(LENS_ADS);
	}

	/**
	 * Starts from zero rotation and translation and unit scale. Any context not listed, such as
	 * HEAD, keeps those values. Left and right hands share the same values in both the
	 * first-person and third-person cases.
	 */
	public BakedModel applyTransform(ItemTransforms.TransformType transformType, PoseStack poseStack, boolean applyLeftHandTransform)
	{
		Vector3f rotation = new Vector3f(0.0F, 0.0F, 0.0F);
		Vector3f translation = new Vector3f(0.0F, 0.0F, 0.0F);
		Vector3f scale = new Vector3f(1F, 1F, 1F);
		switch (transformType)
		{
			case THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND:
				rotation = new Vector3f(70.0F, 0.0F, 0.0F);
				translation = new Vector3f(-2.0F, 4.0F, 4.0F);
				scale = v3f(0.65F);
				break;
			case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND:
			{
				// The values are copied into new vectors, so later changes to rotation,
				// translation or scale cannot alter the shared ORIGINAL_FP_RIGHT constant.
				rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
				translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
				scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
				break;
			}
			case GROUND:
			{
				rotation = new Vector3f(0.0F, 0.0F, -90.0F);
				translation = new Vector3f(0.75F, -2.5F, -4.0F);
				scale = v3f(0.6F);
				break;
			}
			case GUI:
				rotation = new Vector3f(0.0F, -90.0F, 0.0F);
				translation = new Vector3f(0.0F, 0.25F, 0.0F);
				scale = v3f(0.25F);
				break;
			case FIXED:
				rotation = new Vector3f(0.0F, -90.0F, 0.0F);
				translation = new Vector3f(0.0F, 1.5F, 0.0F);
				scale = v3f(0.5F);
				break;
		}
		return modifyPerspective(rotation, translation, scale, transformType, poseStack);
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
	 * Exposes the same constant used for the first-person transform and as the first and last
	 * keyframe of the draw and reload animations.
	 */
	@Override
	public Perspective getOriginalFpRight()
	{
		return ORIGINAL_FP_RIGHT;
	}
}
