/*
 * Drives how a Beretta 92FS pistol looks in each view. Fixed poses and keyframe timelines for
 * running, drawing and reloading are kept as static tables and handed to ModifiedGunModel through
 * getter overrides. Full quad requests get extra fire, slide and magazine parts, moved according
 * to the inherited fire and reload counters. Subclasses can swap in other slide and magazine
 * models by overriding getSlide and getMagazine, which the quad builders call.
 */
package renmelio.ava.misc.renderers.models.beretta_92fs;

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

public class Beretta92FSModel extends ModifiedGunModel
{
	/**
	 * Resting first-person pose. It is the first and last keyframe of the draw and reload
	 * animations and the first-person case of applyTransform, so changing it shifts all of these
	 * together.
	 */
	private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(-3, -9, 0), new Vector3f(-5.85f, 5.75f, 5.5f), new Vector3f(1.1f, 1.1f, 0.65f));
	
    /**
     * Every run keyframe shares this rotation and RUN_SCALE, so the run sway only moves the gun.
     * Across keyframes 0, 3, 6, 9 and 12, x goes 0.25, 0.75, 1.25, 0.75, 0.25 and y goes 5, 3.75,
     * 5, 3.75, 5.
     */
    private static final float[] RUN_ROTATION = new float[]{55, -13, 20};
	private static final float[] RUN_SCALE = fArr(1.75f);
	private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[]{0.25F, 5F, 1.5F}, RUN_SCALE);
	private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[]{0.75F, 3.75F, 1.5F}, RUN_SCALE);
	/**
	 * Begins and ends on RUN_1, so both ends of the timeline give the same pose.
	 */
	protected static final Animations RUN_ANIMATION = Animations.of()
			.append(Animation.of(0, RUN_1))
			.append(Animation.of(3, RUN_2))
			.append(Animation.of(6, new Perspective(RUN_ROTATION, new float[]{1.25f, 5, 1.5f}, RUN_SCALE)))
			.append(Animation.of(9, RUN_2))
			.append(Animation.of(12, RUN_1));
	
	/**
	 * Nine-float form in the same rotation, translation, scale order as the array form; the last
	 * three values of DRAW match the scale of ORIGINAL_FP_RIGHT, which shows the order.
	 */
	public static final Perspective LEFT_HAND_IDLE = new Perspective(-8, 12, 33, -0.05f, -0.675f, -0.135f, 0.625f, 1f, 0.475f);
	public static final Perspective RIGHT_HAND_IDLE = new Perspective(-15, -2, -8, -0.025f, -0.45f, -0.075f, 0.55f, 0.7f, 0.7f);
	/**
	 * Differs from LEFT_HAND_IDLE only in the third translation value, -0.025 against -0.135.
	 * During the draw the hand therefore moves 0.11 along that axis, between keyframes 2 and 5.
	 */
	private static final Perspective LEFT_HAND_HIDE = new Perspective(-8, 12, 33, -0.05f, -0.675f, -0.025f, 0.625f, 1f, 0.475f);
	/**
	 * Uses the same 0, 2, 5, 6 keyframes for both hands. It holds the hidden pose until 2 and ends
	 * on idle like DRAW_ANIMATION.
	 */
	public static Animations LEFT_HAND_DRAW_ANIMATION = Animations.of()
			.append(Animation.of(0, LEFT_HAND_HIDE))
			.append(Animation.of(2, LEFT_HAND_HIDE))
			.append(Animation.of(5, LEFT_HAND_IDLE))
			.append(Animation.of(6, LEFT_HAND_IDLE));
	/**
	 * Third translation is 0.025 against -0.075 at idle, so the right hand travels 0.1 during the
	 * draw.
	 */
	private static final Perspective RIGHT_HAND_HIDE = new Perspective(-15, -2, -8, -0.025f, -0.45f, 0.025f, 0.55f, 0.7f, 0.7f);
	public static Animations RIGHT_HAND_DRAW_ANIMATION = Animations.of()
			.append(Animation.of(0, RIGHT_HAND_HIDE))
			.append(Animation.of(2, RIGHT_HAND_HIDE))
			.append(Animation.of(5, RIGHT_HAND_IDLE))
			.append(Animation.of(6, RIGHT_HAND_IDLE));
	
	/**
	 * The scale equals ORIGINAL_FP_RIGHT's 1.1, 1.1, 0.65, so only rotation and translation change
	 * as the pose moves from keyframe 1 to 5.
	 */
	private static final Perspective DRAW = new Perspective(-50, 18, 0, -5.875f, 2, 5.65f, 1.1f, 1.1f, 0.65f);
	protected static final Animations DRAW_ANIMATION = Animations.of()
			.append(Animation.of(0, DRAW))
			.append(Animation.of(1, DRAW))
			.append(Animation.of(5, ORIGINAL_FP_RIGHT))
			.append(Animation.of(6, ORIGINAL_FP_RIGHT));
	
	/**
	 * Reload poses use a z scale of 1.0 instead of the resting 0.65, so the depth scale changes
	 * too while reloading.
	 */
	private static final Perspective RELOAD = new Perspective(new float[]{36, 0, -19}, new float[]{-4.75f, 9.75f, 4.5f}, new float[]{1.1f, 1.1f, 1.0f});
	private static final Perspective RELOAD_2 = new Perspective(new float[]{41, -10, -24}, new float[]{-3.75f, 9.25f, 4.5f}, new float[]{1.1f, 1.1f, 1.0f});
	private static final Perspective RELOAD_3 = new Perspective(new float[]{21, -7, -20}, new float[]{-4.5f, 7.75f, 4.25f}, new float[]{1.1f, 1.1f, 1.0f});
	private static final Perspective RELOAD_4 = new Perspective(new float[]{26, -7, -26}, new float[]{-4f, 8.75f, 4.25f}, new float[]{1.1f, 1.1f, 1.0f});
	/**
	 * Shares the keyframes 0, 1, 7, 14, 17, 28, 30, 31, 38, 40 with
	 * RIGHT_HAND_RELOAD_ANIMATION_FP, which keeps the right hand in step with the gun. The reload
	 * ranges used in getSlideQuads and getMagazineQuads (1–6, 26–28, 37–39) lie inside this 0–40
	 * span.
	 */
	protected static final Animations RELOAD_ANIMATION = Animations.of()
			.append(Animation.of(0, ORIGINAL_FP_RIGHT))
			.append(Animation.of(1, ORIGINAL_FP_RIGHT))
			.append(Animation.of(7, RELOAD))
			.append(Animation.of(14, RELOAD_2))
			.append(Animation.of(17, RELOAD_2))
			.append(Animation.of(28, RELOAD_3))
			.append(Animation.of(30, RELOAD_4))
			.append(Animation.of(31, RELOAD_4))
			.append(Animation.of(38, ORIGINAL_FP_RIGHT))
			.append(Animation.of(40, ORIGINAL_FP_RIGHT));
	/**
	 * The reloading right-hand poses keep RIGHT_HAND_IDLE's 0.7 scale and change only rotation and
	 * translation.
	 */
	private static final Perspective RIGHT_HAND_RELOADING_FP = new Perspective(-24, 19, -3, 0, -0.375f, -0.225f, 0.7f, 0.7f, 0.7f);
	private static final Perspective RIGHT_HAND_RELOADING_2_FP = new Perspective(-35, 35, 5, 0, -0.35f, -0.225f, 0.7f, 0.7f, 0.7f);
	private static final Perspective RIGHT_HAND_RELOADING_3_FP = new Perspective(-12, 29, -8, -0.05f, -0.425f, -0.225f, 0.7f, 0.7f, 0.7f);
	private static final Perspective RIGHT_HAND_RELOADING_4_FP = new Perspective(-19, 30, -7, -0.075f, -0.425f, -0.25f, 0.7f, 0.7f, 0.7f);	
	public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
			.append(Animation.of(0, RIGHT_HAND_IDLE))
			.append(Animation.of(1, RIGHT_HAND_IDLE))
			.append(Animation.of(7, RIGHT_HAND_RELOADING_FP))
			.append(Animation.of(14, RIGHT_HAND_RELOADING_2_FP))
			.append(Animation.of(17, RIGHT_HAND_RELOADING_2_FP))
			.append(Animation.of(28, RIGHT_HAND_RELOADING_3_FP))
			.append(Animation.of(30, RIGHT_HAND_RELOADING_4_FP))
			.append(Animation.of(31, RIGHT_HAND_RELOADING_4_FP))
			.append(Animation.of(38, RIGHT_HAND_IDLE))
			.append(Animation.of(40, RIGHT_HAND_IDLE));
	private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(-12, 21, 34, 0.075f, -0.55f, 0.125f, 0.625f, 1f, 0.475f);
	private static final Perspective LEFT_HAND_RELOADING_2_FP = new Perspective(-11, 5, 44, 0.1f, -0.55f, -0.035f, 0.625f, 1f, 0.475f);
	/**
	 * Starts in a reloading pose rather than idle and holds it until 26. It moves to the second
	 * pose at 28, matching the magazine's 26–28 range, and reaches idle at 34.
	 */
	public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
			.append(Animation.of(0, LEFT_HAND_RELOADING_FP))
			.append(Animation.of(26, LEFT_HAND_RELOADING_FP))
			.append(Animation.of(28, LEFT_HAND_RELOADING_2_FP))
			.append(Animation.of(34, LEFT_HAND_IDLE))
			.append(Animation.of(40, LEFT_HAND_IDLE));

	/**
	 * These locations are registered in addSpecialModels so they are baked as additional models.
	 */
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "beretta_92fs/beretta_92fs_magazine", "inventory");
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "beretta_92fs/beretta_92fs_slide", "inventory");
	public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "beretta_92fs/beretta_92fs_fire", "inventory");
	
	public Beretta92FSModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(origin, stack, world, entity);
	}

    @Override
    protected ModelResourceLocation getFireModel()
    {
        return FIRE;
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
	 * Each quad of the slide model is offset inside the callback. While fire is nonzero it moves
	 * 1.25 SOUTH, and while reload is 1 to 36 it moves 2 SOUTH. Both tests can hold at once, for
	 * example fire nonzero with reload 10, and then both SOUTH calls run on the same quad. The
	 * last call uses distance 2 over 37–39 toward NORTH, the reverse of the SOUTH offset that ends
	 * at 37.
	 */
	protected List<BakedQuad> getSlideQuads()
	{
		return get(getSlide(), newQuad -> {
			if (fire != 0)
			{
				translateQuad(newQuad, Direction.SOUTH, 1.25f);
			}
			if (reload > 0 && reload < 37)
			{
				translateQuad(newQuad, Direction.SOUTH, 2);
			}
			translateQuadFrom(newQuad, 2, reload, 37, 39, Direction.NORTH);
		});
	}
	
	/**
	 * The second move in each branch runs only when the first call returns true. The 1–6 range
	 * pairs 5 DOWN with 2 SOUTH, and the 26–28 range pairs 5 UP with 2 NORTH. The last argument is
	 * true for reload 7 through 25, between those two ranges.
	 */
	protected List<BakedQuad> getMagazineQuads()
	{
		return get(getMagazine(), newQuad -> {
			if (translateQuadTo(newQuad, 5, reload, 1, 6, Direction.DOWN))
			{
				translateQuadTo(newQuad, 2, reload, 1, 6, Direction.SOUTH);
			}
			else
			{
				if (translateQuadFrom(newQuad, 5, reload, 26, 28, Direction.UP))
				{
					translateQuadFrom(newQuad, 2, reload, 26, 28, Direction.NORTH);
				}
			}
		}, reload > 6 && reload < 26);
	}

	@Override
	protected boolean fireTilt(Vector3f rotation, Vector3f translation)
	{
		// Uses the four-argument overload with fixed arguments 1 and 0.
		return fireTilt(rotation, translation, 1, 0);
	}

	public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
	{
		// These defaults, zero rotation and translation with ONE_V scale, are what any type not
		// listed below passes on. GROUND changes rotation only.
		Vector3f rotation = new Vector3f(0, 0, 0);
		Vector3f translation = new Vector3f(0, 0, 0);
		Vector3f scale = new Vector3f(ONE_V);
		switch (type)
		{
			case FIRST_PERSON_LEFT_HAND:
			case FIRST_PERSON_RIGHT_HAND:
				// New vectors are built from the constant's fields, so later changes to them leave
				// the shared static pose untouched.
				rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
				translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
				scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
				break;
			case THIRD_PERSON_LEFT_HAND:
			case THIRD_PERSON_RIGHT_HAND:
				rotation = new Vector3f(70, 0, 0);
				translation = new Vector3f(-0.75f, 1.25f, 3.25f);
				scale = v3f(1.65f);
				break;
			case GROUND:
				rotation = new Vector3f(0, 0, -90);
				break;
			case GUI:
				rotation = new Vector3f(0, -90, 0);
				translation = new Vector3f(-1, 1, 0);
				scale = v3f(1.25f);
				break;
			case FIXED:
				rotation = new Vector3f(0, -90, 0);
				translation = new Vector3f(-0.75f, 1.25f, 0);
				scale = v3f(1.4f);
				break;
			default:
				break;
		}	
		return modifyPerspective(rotation, translation, scale, type, mat);
	}

	/**
	 * Extra parts are added only when side is null. Requests for a face return the base list as
	 * is, so no part is added once per face. Fire, slide and magazine quads are appended in that
	 * order.
	 */
	@Override
	public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
	{
		List<BakedQuad> quads = super.m_213637_(state, side, rand);
		if (side != null)
			return quads;
		quads.addAll(getFireQuads());
		quads.addAll(getSlideQuads());
		quads.addAll(getMagazineQuads());
		return quads;
	}

	/**
	 * Hooks for subclasses. The quad builders call these instead of reading the fields, so an
	 * override changes both which model is drawn and what gets moved.
	 */
	protected ModelResourceLocation getMagazine()
	{
		return MAGAZINE;
	}
	
	protected ModelResourceLocation getSlide()
	{
		return SLIDE;
	}

	/**
	 * Registers all three base locations. Subclasses that override this without calling super
	 * replace the list.
	 */
	@Override
	public void addSpecialModels(ModelEvent.RegisterAdditional event) {
		event.register(MAGAZINE);
		event.register(SLIDE);
        event.register(FIRE);
	}

	@Override
	public float getJump()
	{
		// Scales the parent's value by 0.65, so a parent value of 1.0 becomes 0.65.
		return super.getJump() * 0.65f;
	}

	@Override
	public Perspective getOriginalFpRight()
	{
		// Returns the same constant used as the resting pose in the animations and in
		// applyTransform.
		return ORIGINAL_FP_RIGHT;
	}
}
