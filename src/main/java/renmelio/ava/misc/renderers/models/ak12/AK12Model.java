/*
 * Defines how the AK12 rifle is posed and assembled for rendering. Static keyframe sequences
 * describe running, reloading and drawing for the gun, plus reload and draw sequences for each
 * hand; the protected getters hand the gun sequences and rest pose to ModifiedGunModel. The quad
 * method adds fire and magazine parts to the base geometry, and those extra models must be
 * registered through addSpecialModels to be available. The magazine quads are shifted in stages
 * keyed to the reload value kept by the superclass. applyTransform chooses fixed transforms per
 * display type and hands them to modifyPerspective.
 */
package renmelio.ava.misc.renderers.models.ak12;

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

public class AK12Model extends ModifiedGunModel
{
	/**
	 * Rest pose for first-person views; returned by getOriginalFpRight, copied by applyTransform,
	 * and used as the first and last keys of RELOAD_ANIMATION and the last keys of DRAW_ANIMATION.
	 */
	private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(0, 4, 0), new Vector3f(-1.75f, -0.5f, -0.25f), new Vector3f(1f, 1.15f, 0.5f));
	/**
	 * Rotation and scale arrays are passed to every running pose, so only the translation differs
	 * between running keys.
	 */
	private static final float[] RUN_ROTATION = new float[] {-40, 44, 47};
	private static final float[] RUN_SCALE = new float[] {1f, 1.15f, 0.5f};
	private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[] {-5.75f, 0.25f, 4.25f}, RUN_SCALE);
	private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[] {-5.25f, -0.25f, 4.25f}, RUN_SCALE);
	/**
	 * Running keys 0 to 12 move translation x from -5.75 to -5.25, -4.75, -5.25 and back to -5.75;
	 * the first and last keys both use RUN_1, so the sequence ends where it began.
	 */
	protected static final Animations RUN_ANIMATION = Animations.of()
			.append(Animation.of(0, RUN_1))
			.append(Animation.of(3, RUN_2))
			.append(Animation.of(6, new Perspective(RUN_ROTATION, new float[] {-4.75f, 0.25f, 4.25f}, RUN_SCALE)))
			.append(Animation.of(9, RUN_2))
			.append(Animation.of(12, RUN_1));
	private static final Perspective RELOAD_1 = new Perspective(new float[] {57, -4, -1}, new float[] {0, 3, -0.75f}, new float[] {1, 1, 0.85f});
	private static final Perspective RELOAD_2 = new Perspective(new float[] {60, -4, -1}, new float[] {0, 3, -0.75f}, new float[] {1, 1, 0.85f});
	private static final Perspective RELOAD_3 = new Perspective(new float[] {38, -4, -1}, new float[] {0, 2.75f, -0.75f}, new float[] {1, 1, 0.7f});
	private static final Perspective RELOAD_4 = new Perspective(new float[] {56, -4, -1}, new float[] {0.25f, 3.75f, -1.5f}, new float[] {1, 1, 0.8f});
	private static final Perspective RELOAD_5 = new Perspective(new float[] {56, -2, -1}, new float[] {0.25f, 3, -1.5f}, new float[] {1, 1, 0.8f});
	private static final Perspective RELOAD_6 = new Perspective(new float[] {33, -6, -1}, new float[] {-3.5f, 0.75f, 3}, new float[] {1, 1, 0.7f});
	private static final Perspective RELOAD_7 = new Perspective(new float[] {18, -6, -1}, new float[] {-3.5f, -0.5f, 5}, new float[] {1, 1, 0.7f});
	/**
	 * Reload runs from key 0 to 40, starting and ending on the rest pose; RELOAD_3 sits at both 10
	 * and 20, and RELOAD_4 is used at 23 and again at 30 around RELOAD_5.
	 */
	protected static final Animations RELOAD_ANIMATION = Animations.of()
			.append(Animation.of(0, ORIGINAL_FP_RIGHT))
			.append(Animation.of(3, RELOAD_1))
			.append(Animation.of(5, RELOAD_2))
			.append(Animation.of(10, RELOAD_3))
			.append(Animation.of(20, RELOAD_3))
			.append(Animation.of(23, RELOAD_4))
			.append(Animation.of(26, RELOAD_5))
			.append(Animation.of(30, RELOAD_4))
			.append(Animation.of(34, RELOAD_6))
			.append(Animation.of(38, RELOAD_7))
			.append(Animation.of(40, ORIGINAL_FP_RIGHT));

	/**
	 * Idle left-hand pose: first and last key of the left-hand reload sequence and final key of
	 * the left-hand draw sequence.
	 */
	public static final Perspective LEFT_HAND_IDLE = new Perspective(new float[] {-5, 0, 34}, new float[] {-0.4f, -0.2f, 0.15f}, ONE_A);
	private static final Perspective LEFT_HAND_RELOADING_FP = new Perspective(-24, 0, 45, -0.35f, -0.2f, 0.4f, 1f, 1f, 1f);
	private static final Perspective LEFT_HAND_RELOADING_FP_2 = new Perspective(-24, 0, 45, -0.125f, -0.175f, 0.775f, 1f, 1f, 1f);
	private static final Perspective LEFT_HAND_RELOADING_FP_3 = new Perspective(-29, 0, 45, -0.35f, -0.125f, 0.35f, 1f, 1f, 1f);
	private static final Perspective LEFT_HAND_RELOADING_FP_4 = new Perspective(-39, 0, 31, -0.25f, -0.325f, 0.375f, 0.75f, 1.55f, 0.9f);
	private static final Perspective LEFT_HAND_RELOADING_FP_5 = new Perspective(-27, 0, 35, -0.175f, -0.225f, 0.2f, 0.625f, 1f, 1.1f);
	private static final Perspective LEFT_HAND_RELOADING_FP_6 = new Perspective(-27, 0, 30, -0.35f, -0.4f, 0.35f, 0.875f, 1f, 1f);
	/**
	 * Last key is 40, the same as RELOAD_ANIMATION, so the hand and gun sequences cover the same
	 * span.
	 */
	public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of()
			.append(Animation.of(0, LEFT_HAND_IDLE))
			.append(Animation.of(2, LEFT_HAND_IDLE))
			.append(Animation.of(5, LEFT_HAND_RELOADING_FP))
			.append(Animation.of(8, LEFT_HAND_RELOADING_FP_2))
			.append(Animation.of(19, LEFT_HAND_RELOADING_FP_2))
			.append(Animation.of(23, LEFT_HAND_RELOADING_FP_3))
			.append(Animation.of(26, LEFT_HAND_RELOADING_FP_3))
			.append(Animation.of(28, LEFT_HAND_RELOADING_FP))
			.append(Animation.of(31, LEFT_HAND_RELOADING_FP_4))
			.append(Animation.of(34, LEFT_HAND_RELOADING_FP_5))
			.append(Animation.of(38, LEFT_HAND_RELOADING_FP_6))
			.append(Animation.of(40, LEFT_HAND_IDLE));
	private static final Perspective RIGHT_HAND_RELOADING_FP = new Perspective(-50, -14, -1, -0.3f, -0.425f, 0.575f, 0.475f, 1.2f, 0.8f);
	private static final Perspective RIGHT_HAND_RELOADING_FP_2 = new Perspective(-43, -14, -1, -0.3f, -0.325f, 0.4f, 0.475f, 1.2f, 0.8f);
	/**
	 * Right hand holds RIGHT_HAND_RELOADING_FP from key 0 through 31, changes only between 31 and
	 * 40, and ends on the pose it started with.
	 */
	public static final Animations RIGHT_HAND_RELOAD_ANIMATION_FP = Animations.of()
			.append(Animation.of(0, RIGHT_HAND_RELOADING_FP))
			.append(Animation.of(31, RIGHT_HAND_RELOADING_FP))
			.append(Animation.of(35, RIGHT_HAND_RELOADING_FP_2))
			.append(Animation.of(38, RIGHT_HAND_RELOADING_FP_2))
			.append(Animation.of(40, RIGHT_HAND_RELOADING_FP));

	private static final Perspective LEFT_DRAW = new Perspective(-38, 0, 86, 0.4f, 0.25f, 0.65f, 0.8f, 1.4f, 1.375f);
	private static final Perspective LEFT_DRAW_2 = new Perspective(-55, -1, 44, -0.125f, 0.15f, 0.575f, 1.025f, 1.8f, 1.4f);
	private static final Perspective LEFT_DRAW_3 = new Perspective(-28, -1, 44, -0.025f, -0.275f, 0.475f, 0.975f, 1.525f, 1.4f);
	private static final Perspective LEFT_DRAW_4 = new Perspective(-31, -1, 43, -0.025f, -0.275f, 0.475f, 0.975f, 1.525f, 1.4f);
	private static final Perspective LEFT_DRAW_5 = new Perspective(-28, -1, 34, -0.15f, -0.45f, 0.525f, 0.975f, 1.525f, 1.4f);
	/**
	 * Ends at key 22 on LEFT_HAND_IDLE, the same final key as DRAW_ANIMATION and
	 * RIGHT_HAND_DRAW_ANIMATION_FP.
	 */
	public static final Animations LEFT_HAND_DRAW_ANIMATION_FP = Animations.of()
			.append(Animation.of(0, LEFT_DRAW))
			.append(Animation.of(5, LEFT_DRAW_2))
			.append(Animation.of(9, LEFT_DRAW_3))
			.append(Animation.of(13, LEFT_DRAW_4))
			.append(Animation.of(17, LEFT_DRAW_5))
			.append(Animation.of(22, LEFT_HAND_IDLE));
	private static final Perspective RIGHT_DRAW = new Perspective(1, -11, 19, 0.025f, -0.9f, 0.1f, 0.475f, 1.525f, 1.05f);
	private static final Perspective RIGHT_DRAW_2 = new Perspective(-29, -11, 6, -0.1f, -0.775f, 0.35f, 0.475f, 1.525f, 1.05f);
	private static final Perspective RIGHT_DRAW_3 = new Perspective(4, -11, 6, -0.2f, -0.925f, -0.025f, 0.475f, 1.525f, 1.05f);
	private static final Perspective RIGHT_DRAW_4 = new Perspective(1, -11, 28, 0.15f, -0.725f, 0.1f, 0.475f, 1.525f, 1.05f);
	/**
	 * Keys 0 and 10 both use RIGHT_DRAW, so the right hand only changes between 10 and 22,
	 * finishing on RIGHT_DRAW again.
	 */
	public static final Animations RIGHT_HAND_DRAW_ANIMATION_FP = Animations.of()
			.append(Animation.of(0, RIGHT_DRAW))
			.append(Animation.of(10, RIGHT_DRAW))
			.append(Animation.of(13, RIGHT_DRAW_2))
			.append(Animation.of(16, RIGHT_DRAW_3))
			.append(Animation.of(19, RIGHT_DRAW_4))
			.append(Animation.of(22, RIGHT_DRAW));

	private static final Perspective DRAW = new Perspective(new float[] {70, -12, 15}, new float[] {0, -4.75f, -3.5f}, new float[] {1, 1, 0.8f});
	private static final Perspective DRAW_2 = new Perspective(new float[] {65, -12, 15}, new float[] {1, 3.5f, -3}, new float[] {1, 1, 0.8f});
	private static final Perspective DRAW_3 = new Perspective(new float[] {11, -16, 1}, new float[] {-2.5f, 1.75f, -0.25f}, new float[] {1, 1, 0.7f});
	private static final Perspective DRAW_4 = new Perspective(new float[] {15, -16, 1}, new float[] {-2.5f, 2.5f, -0.25f}, new float[] {1, 1, 0.7f});
	private static final Perspective DRAW_5 = new Perspective(new float[] {19, -6, 1}, new float[] {-3, 0.25f, 1.75f}, new float[] {1, 1, 0.7f});
	/**
	 * Gun draw sequence: DRAW at keys 0 and 1, then DRAW_2 to DRAW_5 every four keys from 5 to 17,
	 * reaching the rest pose at 20 and holding it to 22.
	 */
	public static final Animations DRAW_ANIMATION = Animations.of()
			.append(Animation.of(0, DRAW))
			.append(Animation.of(1, DRAW))
			.append(Animation.of(5, DRAW_2))
			.append(Animation.of(9, DRAW_3))
			.append(Animation.of(13, DRAW_4))
			.append(Animation.of(17, DRAW_5))
			.append(Animation.of(20, ORIGINAL_FP_RIGHT))
			.append(Animation.of(22, ORIGINAL_FP_RIGHT));

	/**
	 * Arguments go straight to the superclass; world and entity may be null.
	 */
	public AK12Model(BakedModel originalModel, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(originalModel, stack, world, entity);
	}

	@Override
	public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
	{
		// Quads are added to the list the superclass returns, not to a new list.
		List<BakedQuad> quads = super.m_213637_(state, side, rand);
		// Side-specific requests get only the base quads; the fire and magazine quads are appended
		// only for the null-side request.
		if (side != null)
			return quads;
		quads.addAll(getFireQuads());
		quads.addAll(getMagazineQuads());
		return quads;
	}
	@Override
	public void addSpecialModels(ModelEvent.RegisterAdditional event)
	{
		// Both extra models must be registered here so the fire and magazine quad lookups can find
		// them.
		event.register(MAGAZINE);
		event.register(FIRE);
	}
	public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
	{
		// Defaults of zero rotation and translation with unit scale apply to any display type the
		// switch leaves out.
		Vector3f rotation = new Vector3f(0, 0, 0);
		Vector3f translation = new Vector3f(0, 0, 0);
		Vector3f scale = new Vector3f(1, 1, 1);
		switch(type)
		{
			case FIRST_PERSON_LEFT_HAND:
			case FIRST_PERSON_RIGHT_HAND:
				// Both first-person hands use the right-hand rest pose, copied into new vectors
				// rather than handing on the shared constant.
				rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
				translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
				scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
				break;
			case GUI:
				rotation = new Vector3f(0, -90, 0);
				// GUI, GROUND, FIXED and third-person views build their scale from a single value
				// through v3f.
				scale = v3f(0.35f);
				break;
			case GROUND:
				rotation = new Vector3f(0, 0, 90);
				scale = v3f(0.5f);
				break;
			case FIXED:
				rotation = new Vector3f(0, -90, 0);
				translation = new Vector3f(0.5f, -0.25f, -1.25f);
				scale = v3f(0.9f);
				break;
			case THIRD_PERSON_LEFT_HAND:
			case THIRD_PERSON_RIGHT_HAND:
				rotation = new Vector3f(70, 0, 0);
				translation = new Vector3f(-2f, 2.75f, 2.75f);
				scale = v3f(0.7f);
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
	/**
	 * Resource locations in the "ava" namespace with the "inventory" variant; the same constants
	 * are registered in addSpecialModels and looked up by getFireModel and getMagazine.
	 */
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "ak12/ak12_magazine", "inventory");
	public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "ak12/ak12_fire", "inventory");
	@Override
	protected ModelResourceLocation getFireModel()
	{
		return FIRE;
	}
	protected ModelResourceLocation getMagazine()
	{
		return MAGAZINE;
	}
	protected List<BakedQuad> getMagazineQuads()
	{
		// Each magazine quad is moved by the first call that returns true: translateQuadTo over
		// reload 5 to 8, else translateQuad over 8 to 18, else translateQuadFrom over 18 to 23
		// with UP and NORTH instead of DOWN and SOUTH. All three windows fall inside the 0 to 40
		// reload keys.
		return get(getMagazine(), newQuad ->
		{
			if (!translateQuadTo(newQuad, 7, reload, 5, 8, Direction.DOWN, Direction.SOUTH))
				if (!translateQuad(newQuad, 7, reload, 8, 18, Direction.DOWN, Direction.SOUTH))
					translateQuadFrom(newQuad, 7, reload, 18, 23, Direction.UP, Direction.NORTH);
		});
	}
}
