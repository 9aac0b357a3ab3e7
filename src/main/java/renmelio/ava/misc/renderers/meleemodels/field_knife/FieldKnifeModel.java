/*
 * Defines how the field knife is posed when held and displayed. It holds a base first-person pose,
 * two keyframed attack sequences for the item and two matching sequences for the hand.
 * getLeftAnimation and getRightAnimation supply the item sequences to ModifiedMeleeWeaponModel.
 * applyTransform picks a fixed rotation, translation and scale for each display type and passes
 * them, with the pose stack, to modifyPerspective, whose result it returns.
 */
package renmelio.ava.misc.renderers.meleemodels.field_knife;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;
import renmelio.ava.misc.renderers.meleemodels.ModifiedMeleeWeaponModel;

public class FieldKnifeModel extends ModifiedMeleeWeaponModel
{
	/**
	 * Rest pose for first-person views, shared by applyTransform and by the first and final keys
	 * of both item sequences, so changing it moves the idle pose and the start and end of each
	 * swing together.
	 */
	private static final Perspective ORIGINAL_FP_RIGHT = new Perspective(new Vector3f(0, 17, 17), new Vector3f(-1.25f, 4, 2.5f), new Vector3f(1f, 1f, 0.85f));
	public static final Perspective RIGHT_HAND_ORIGINAL = new Perspective(new float[] {0, -15, 0}, new float[] {-0.1f, -0.375f, 0.125f}, ONE_A);
	/**
	 * Item keys run from 0 to 10: rotation y swings through 75, 17 and -65 at keys 2, 4 and 6, is
	 * back at the rest pose at 8 and stays there at 10; its last key matches LEFT_HAND_ANIMATION's
	 * so both cover the same span.
	 */
	protected static final Animations LEFT_ANIMATION = Animations.of()
			.append(Animation.of(0, ORIGINAL_FP_RIGHT))
			.append(Animation.of(2, new Perspective(new float[] {9, 75, 76}, new float[] {-11f, 7.25f, 7.25f}, new float[] {1f, 0.35f, 0.85f})))
			.append(Animation.of(4, new Perspective(new float[] {9, 17, 76}, new float[] {-10.5f, 7.25f, -0.75f}, new float[] {1f, 1f, 0.85f})))
			.append(Animation.of(6, new Perspective(new float[] {9, -65, 76}, new float[] {5f, 5.25f, 1.25f}, new float[] {1f, 1f, 0.85f})))
			.append(Animation.of(8, ORIGINAL_FP_RIGHT))
			.append(Animation.of(10, ORIGINAL_FP_RIGHT));
	private static final Perspective HIDDEN = new Perspective(new float[] {-18, 7, 46}, new float[] {0.175f, -0.175f, -0.275f}, new float[] {1.125f, 1.05f, 1f});
	/**
	 * Hand keyframes sit at the same positions as LEFT_ANIMATION (0, 2, 4, 6, 8, 10) and start and
	 * end on RIGHT_HAND_ORIGINAL.
	 */
	public static final Animations LEFT_HAND_ANIMATION = Animations.of()
			.append(Animation.of(0, RIGHT_HAND_ORIGINAL))
			.append(Animation.of(2, new Perspective(new float[] {-15, 8, -54}, new float[] {-0.375f, -0.45f, -0.15f}, new float[] {0.45f, 1.05f, 0.625f})))
			.append(Animation.of(4, new Perspective(new float[] {-13, 8, 19}, new float[] {0.15f, -0.15f, -0.1f}, new float[] {1.125f, 1.05f, 1f})))
			.append(Animation.of(6, HIDDEN))
			.append(Animation.of(8, RIGHT_HAND_ORIGINAL))
			.append(Animation.of(10, RIGHT_HAND_ORIGINAL));
	/**
	 * Runs to key 20; keys 9 and 10 carry identical values, and the item is back at the rest pose
	 * by key 13, one key before RIGHT_HAND_ANIMATION returns at 14.
	 */
	protected static final Animations RIGHT_ANIMATION = Animations.of()
			.append(Animation.of(0, ORIGINAL_FP_RIGHT))
			.append(Animation.of(7, new Perspective(new float[] {7, -17, 63}, new float[] {-0.5f, 3.00f, 5.25f}, new float[] {1f, 1f, 0.85f})))
			.append(Animation.of(9, new Perspective(new float[] {23, -26, 80}, new float[] {-2.5f, 5f, -6f}, new float[] {1f, 1f, 0.85f})))
			.append(Animation.of(10, new Perspective(new float[] {23, -26, 80}, new float[] {-2.5f, 5f, -6f}, new float[] {1f, 1f, 0.85f})))
			.append(Animation.of(13, ORIGINAL_FP_RIGHT))
			.append(Animation.of(20, ORIGINAL_FP_RIGHT));
	public static final Animations RIGHT_HAND_ANIMATION = Animations.of()
			.append(Animation.of(0, RIGHT_HAND_ORIGINAL))
			.append(Animation.of(7, new Perspective(new float[] {0, 0, 17}, new float[] {-0.4f, -0.2f, 0.2f}, ONE_A)))
			.append(Animation.of(9, new Perspective(new float[] {0, 0, 10}, new float[] {-0.1f, -0.075f, -0.125f}, new float[] {0.675f, 1.3f, 0.85f})))
			.append(Animation.of(10, new Perspective(new float[] {0, 0, 10}, new float[] {-0.1f, -0.075f, -0.125f}, new float[] {0.675f, 1.3f, 0.85f})))
			.append(Animation.of(14, RIGHT_HAND_ORIGINAL))
			.append(Animation.of(20, RIGHT_HAND_ORIGINAL));

	/**
	 * All arguments go straight to the superclass; world and entity may be null.
	 */
	public FieldKnifeModel(BakedModel originalModel, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(originalModel, stack, world, entity);
	}

	@Override
	protected Animations getLeftAnimation()
	{
		return LEFT_ANIMATION;
	}

	@Override
	protected Animations getRightAnimation()
	{
		return RIGHT_ANIMATION;
	}
	public BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack mat, boolean applyLeftHandTransform)
	{
		// Identity rotation and translation with unit scale are the defaults, kept by any display
		// type the switch does not list, such as GROUND.
		Vector3f rotation = new Vector3f(0, 0, 0);
		Vector3f translation = new Vector3f(0, 0, 0);
		Vector3f scale = new Vector3f(1, 1, 1);
		switch(type)
		{
			case FIRST_PERSON_LEFT_HAND:
			case FIRST_PERSON_RIGHT_HAND:
				// Both first-person hands use the right-hand rest pose, copied into new vectors so
				// the shared static perspective is not the object passed on.
				rotation = new Vector3f(ORIGINAL_FP_RIGHT.rotation);
				translation = new Vector3f(ORIGINAL_FP_RIGHT.translation);
				scale = new Vector3f(ORIGINAL_FP_RIGHT.scale);
				break;
			case THIRD_PERSON_LEFT_HAND:
			case THIRD_PERSON_RIGHT_HAND:
				// Third-person views only shift the knife; rotation and scale stay at their
				// defaults.
				translation = new Vector3f(0, 1, 2.5f);
				break;
			case GUI:
				rotation = new Vector3f(79, 47, -93);
				translation = new Vector3f(-0.75f, -0.75f, 0);
				break;
			case FIXED:
				rotation = new Vector3f(93, 47, -93);
				translation = new Vector3f(-0.75f, -0.75f, -0.5f);
				break;
		}
		return modifyPerspective(rotation, translation, scale, type, mat);
	}
}
