/*
 * Builds the base M4A1 gun model on top of ModifiedGunModel. It appends separately loaded part
 * meshes to the parent's quads and supplies the keyframe tables and per-context transforms the
 * parent uses for running, reloading, drawing and aiming. Part meshes are reached only through
 * protected getters (getMagazine, getSlide, getScope, getLensModel, getFireModel), so subclasses
 * change skins by overriding those while geometry and timing stay here. In the null-side quad
 * query the magazine and slide quads are shifted by the inherited reload value, in windows that
 * line up with RELOAD_ANIMATION's keyframes. addSpecialModels registers each location the base
 * getters return.
 */
package renmelio.ava.misc.renderers.models.m4a1;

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

public class M4A1Model extends ModifiedGunModel
{
	/**
	 * Rest pose for the first-person hand. RELOAD_ANIMATION begins and ends on it, DRAW_ANIMATION
	 * ends on it, applyTransform copies it for both first-person contexts, and getOriginalFpRight
	 * returns it.
	 */
	private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(ZERO_V, new Vector3f(-0.75F, 2, -3.5F), new Vector3f(4.0F, 4.0F, 1.65F));
	/**
	 * Final frame of both LEFT_HAND_RELOAD_ANIMATION_FP and LEFT_HAND_DRAW_ANIMATION.
	 */
	public static final Perspective LEFT_HAND_IDLE = new Perspective(-3, 0, 26, -0.35F, -0.3F, 0.175F, 0.9F, 1.475F, 1F);
	/**
	 * Shared by every run keyframe, so the run frames differ only in their middle array.
	 */
	private static final float[] RUN_ROTATION = new float[]{-27, 55, 36};
	private static final float[] RUN_SCALE = new float[]{2.5F, 3.0F, 2.0F};
	private static final Perspective RUN_1 = new Perspective(RUN_ROTATION, new float[]{-11.75F, 1.75F, 1}, RUN_SCALE);
	private static final Perspective RUN_2 = new Perspective(RUN_ROTATION, new float[]{-12.75F, 1, 1}, RUN_SCALE);
	/**
	 * Keyframes at 0, 3, 6, 9 and 12 go RUN_1, RUN_2, the middle pose, RUN_2, RUN_1. The first
	 * middle value runs -11.75, -12.75, -14 and back, so the sequence is symmetric and ends where
	 * it starts.
	 */
	protected static final Animations RUN_ANIMATION = Animations.of().append(Animation.of(0, RUN_1)).append(Animation.of(3, RUN_2)).append(Animation.of(6, new Perspective(RUN_ROTATION, new float[]{-14F, 1.5F, 1}, RUN_SCALE))).append(Animation.of(9, RUN_2)).append(Animation.of(12, RUN_1));

	private static final Perspective RELOAD_1 = new Perspective(new float[]{41.0F, 2.0F, 0.0F}, new float[]{-3, 11.25F, -0.25F}, new float[]{2.85F, 3.0F, 2.25F});
	private static final Perspective RELOAD_2 = new Perspective(new float[]{14, 2, -7}, new float[]{-3, 6, 0}, new float[]{2.85F, 3.0F, 1.65F});
	private static final Perspective RELOAD_3 = new Perspective(new float[]{27, 2, -6}, new float[]{-2.25F, 7.5F, 0}, new float[]{2.85F, 3.0F, 1.65F});
	private static final Perspective RELOAD_4 = new Perspective(new float[]{4, 12, -24}, new float[]{-1.5F, 3.75F, -1.75F}, new float[]{2.85F, 3.0F, 1.65F});
	private static final Perspective RELOAD_5 = new Perspective(new float[]{18, -29, 28}, new float[]{-1.75F, 4.75F, -3}, new float[]{2.85F, 3.0F, 1.65F});
	private static final Perspective RELOAD_6 = new Perspective(new float[]{37, -17, 32}, new float[]{-4.5F, 6, -1.5F}, new float[]{2.85F, 3.0F, 1.65F});
	private static final Perspective RELOAD_7 = new Perspective(new float[]{37, -29, 34}, new float[]{-0.25F, 7.25F, -3}, new float[]{2.85F, 3.0F, 1.65F});
	/**
	 * Spans 0 to 42. Duplicated rest frames at 0–1 and 41–42 hold the rest pose at both ends.
	 * RELOAD_3 appears at 12 and 29 around RELOAD_4 at 21. The magazine windows (7–27) and slide
	 * windows (34–41) below fall inside this span.
	 */
	protected static final Animations RELOAD_ANIMATION = Animations.of().append(Animation.of(0, ORIGINAL_FP_RIGHT)).append(Animation.of(1, ORIGINAL_FP_RIGHT)).append(Animation.of(4, RELOAD_1)).append(Animation.of(7, RELOAD_2)).append(Animation.of(12, RELOAD_3)).append(Animation.of(21, RELOAD_4)).append(Animation.of(29, RELOAD_3)).append(Animation.of(32, RELOAD_5)).append(Animation.of(35, RELOAD_6)).append(Animation.of(38, RELOAD_7)).append(Animation.of(41, ORIGINAL_FP_RIGHT)).append(Animation.of(42, ORIGINAL_FP_RIGHT));
	private static final Perspective LEFT_HAND_RELOADING = new Perspective(18, 17, 35, -0.025F, -0.45F, -0.1F, 0.75F, 1.3F, 0.625F);
	private static final Perspective LEFT_HAND_RELOADING_2 = new Perspective(-23, 31, 47, 0.35F, -0.775F, -0.05F, 0.725F, 2.075F, 0.65F);
	private static final Perspective LEFT_HAND_RELOADING_3 = new Perspective(-10, -12, 49, 0.65F, -0.85F, 0.275F, 0.725F, 2.075F, 0.65F);
	private static final Perspective LEFT_HAND_RELOADING_4 = new Perspective(-28, 7, 28, 0.325F, -1.125F, 0.55F, 0.725F, 2.075F, 0.65F);
	private static final Perspective LEFT_HAND_RELOADING_5 = new Perspective(-23, 7, 21, 0.175F, -1.2F, 0.675F, 0.725F, 2.075F, 0.65F);
	/**
	 * Ends at 42 like RELOAD_ANIMATION, finishing on LEFT_HAND_IDLE. The repeated poses at 0/24,
	 * 27/28 and 38/40 give the same pose at both ends of those stretches.
	 */
	public static final Animations LEFT_HAND_RELOAD_ANIMATION_FP = Animations.of().append(Animation.of(0, LEFT_HAND_RELOADING)).append(Animation.of(24, LEFT_HAND_RELOADING)).append(Animation.of(27, LEFT_HAND_RELOADING_2)).append(Animation.of(28, LEFT_HAND_RELOADING_2)).append(Animation.of(33, LEFT_HAND_RELOADING_3)).append(Animation.of(36, LEFT_HAND_RELOADING_4)).append(Animation.of(38, LEFT_HAND_RELOADING_5)).append(Animation.of(40, LEFT_HAND_RELOADING_5)).append(Animation.of(42, LEFT_HAND_IDLE));

	public static final Perspective DRAW_HIDDEN = new Perspective(new float[]{-48, 32, 9}, new float[]{-4.75F, -3.5F, 0.5F}, new float[]{3, 3, 2});
	/**
	 * Shows DRAW_HIDDEN at 0 and 4, reaches the rest pose at 8 and repeats it at 9.
	 * LEFT_HAND_DRAW_ANIMATION uses the same 0, 4, 8, 9 timing, so both hands stay in step.
	 */
	public static final Animations DRAW_ANIMATION = Animations.of().append(Animation.of(0, DRAW_HIDDEN)).append(Animation.of(4, DRAW_HIDDEN)).append(Animation.of(8, ORIGINAL_FP_RIGHT)).append(Animation.of(9, ORIGINAL_FP_RIGHT));
	public static final Perspective LEFT_HAND_DRAW_HIDDEN = new Perspective(37, 0, 24, -0.125F, 0.075F, 0.25F, 0.95F, 1.3F, 1F);
	public static final Animations LEFT_HAND_DRAW_ANIMATION = Animations.of().append(Animation.of(0, LEFT_HAND_DRAW_HIDDEN)).append(Animation.of(4, LEFT_HAND_DRAW_HIDDEN)).append(Animation.of(8, LEFT_HAND_IDLE)).append(Animation.of(9, LEFT_HAND_IDLE));

	private static final Perspective AIMING = new Perspective(fArr(0), new float[]{-9.005F, 4.517F, 9}, new float[]{4.0F, 4.0F, 0.35F});
	/**
	 * Default part locations; the getters below return them unless a subclass overrides the
	 * getter.
	 */
	public static final ModelResourceLocation MAGAZINE = new ModelResourceLocation("ava", "m4a1/m4a1_magazine", "inventory");
	public static final ModelResourceLocation SLIDE = new ModelResourceLocation("ava", "m4a1/m4a1_slide", "inventory");
	public static final ModelResourceLocation SCOPE = new ModelResourceLocation("ava", "m4a1/m4a1_scope", "inventory");
	public static final ModelResourceLocation FIRE = new ModelResourceLocation("ava", "m4a1/m4a1_fire", "inventory");
	public static final ModelResourceLocation LENS = new ModelResourceLocation("ava", "m4a1/m4a1_lens", "inventory");
	public static final ModelResourceLocation LENS_ADS = new ModelResourceLocation("ava", "m4a1/m4a1_lens_ads", "inventory");

	public M4A1Model(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(origin, stack, world, entity);
	}

	@Override
	protected Pair<ModelResourceLocation, ModelResourceLocation> getLensModel()
	{
		return Pair.of(LENS, LENS_ADS);
	}

	@Override
	public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
	{
		// With a non-null side only the parent's quads come back; the part meshes are appended
		// solely for the null-side query.
		List<BakedQuad> quads = super.m_213637_(state, side, rand);
		if (side != null)
			return quads;
		// Appends fire, magazine, slide and scope quads, in that order, onto the list the parent
		// returned.
		quads.addAll(getFireQuads());
		quads.addAll(getMagazineQuads());
		quads.addAll(getSlideQuads());
		quads.addAll(getScopeQuads());
		return quads;
	}

	protected ModelResourceLocation getMagazine()
	{
		return MAGAZINE;
	}

	protected ModelResourceLocation getSlide()
	{
		return SLIDE;
	}

	protected ModelResourceLocation getScope()
	{
		return SCOPE;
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
	 * Fetched with no per-quad callback, unlike the magazine and slide, so the reload value plays
	 * no part here.
	 */
	protected List<BakedQuad> getScopeQuads()
	{
		return get(getScope());
	}

	protected List<BakedQuad> getSlideQuads()
	{
		// Only one shift applies per quad. The 34–39 window with SOUTH is tried first, and the
		// 39–41 window with NORTH only when that call returns false. Both move by 3.5F, and the
		// second window ends at 41, where RELOAD_ANIMATION is back at the rest pose.
		return get(getSlide(), newQuad -> {
			if (!translateQuadTo(newQuad, 3.5F, reload, 34, 39, Direction.SOUTH))
				translateQuadTo(newQuad, 3.5F, reload, 39, 41, Direction.NORTH);
		});
	}

	protected List<BakedQuad> getMagazineQuads()
	{
		// Chained so the first helper returning true wins: translateQuadTo over 7–10 with DOWN,
		// else translateQuad over 10–21 with DOWN, else translateQuadFrom over 21–27 with UP, each
		// by 4.0F. The windows meet at 10 and 21, and the earlier window is checked first; 7 and
		// 21 are where RELOAD_2 and RELOAD_4 sit in RELOAD_ANIMATION.
		return get(getMagazine(), newQuad -> {
			if (!translateQuadTo(newQuad, 4.0F, reload, 7, 10, Direction.DOWN))
				if (!translateQuad(newQuad, 4.0F, reload, 10, 21, Direction.DOWN))
					translateQuadFrom(newQuad, 4.0F, reload, 21, 27, Direction.UP);
		});
	}

	/**
	 * Registers all six base locations; subclasses that return other locations register those in
	 * their own override.
	 */
	@Override
	public void addSpecialModels(ModelEvent.RegisterAdditional event)
	{
		event.register(MAGAZINE);
		event.register(SLIDE);
		event.register(SCOPE);
		event.register(FIRE);
		event.register(LENS);
		event.register(LENS_ADS);
	}

	/**
	 * Starts from zero rotation and translation and unit scale. Any transform type not matched
	 * below passes these through, and GROUND and GUI keep the unit scale.
	 */
	public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
	{
		Vector3f rotation = new Vector3f(0, 0, 0), translation = new Vector3f(0, 0, 0), scale = new Vector3f(1, 1, 1);
		switch (type)
		{
			// Left and right hands fall through to the same values in both the third- and
			// first-person cases.
			case THIRD_PERSON_LEFT_HAND:
			case THIRD_PERSON_RIGHT_HAND:
				rotation = new Vector3f(70, 0, 0);
				translation = new Vector3f(-2, 5.25F, 4);
				scale = new Vector3f(2.3F, 2.3F, 1.95F);
				break;
			case FIRST_PERSON_LEFT_HAND:
			case FIRST_PERSON_RIGHT_HAND:
				// new Vector3f copies the stored values, so changes made to these vectors leave
				// the shared static rest pose untouched.
				rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
				translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
				scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
				break;
			case GROUND:
				rotation = new Vector3f(0, 0, -90);
				translation = new Vector3f(0, -3.5F, 0);
				break;
			case GUI:
				rotation = new Vector3f(0, -90, 0);
				translation = new Vector3f(0.25F, 1, 0);
				break;
			case FIXED:
				rotation = new Vector3f(0, -90, 0);
				translation = new Vector3f(-1, 2.25F, -1.5F);
				scale = v3f(2.4F);
				break;
		}
		// Every case ends here: the chosen vectors, the type and the pose stack go to the parent's
		// modifyPerspective, and its result is returned.
		return modifyPerspective(rotation, translation, scale, type, mat);
	}

	/**
	 * These getters hand the shared static tables to ModifiedGunModel, so every instance returns
	 * the same objects.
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
