/*
 * Base for melee item models that pose the weapon from per-stack attack timers. The constructor
 * reads meleeL and meleeR from the stack's tag. For a player holder outside the GUI and NONE
 * views, modifyPerspective copies an in-between pose from the left animation when meleeL is
 * positive, otherwise from the right one when meleeR is positive. It adds bobbing in first person
 * when neither timer runs. Subclasses supply the two animations, and the final vectors are pushed
 * onto the pose stack.
 */
package renmelio.ava.misc.renderers.meleemodels;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.renderers.AVABakedItemModel;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.util.data.DataTypes;

public abstract class ModifiedMeleeWeaponModel extends AVABakedItemModel
{
	/**
	 * Read once in the constructor, so a model reflects the stack as it was when built. A value of
	 * zero or less means no swing on that side.
	 */
	protected int meleeL;
	protected int meleeR;

	public ModifiedMeleeWeaponModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
	{
		super(origin, stack, world, entity);
		CompoundTag compound = stack.m_41784_();
		meleeL = DataTypes.INT.read(compound, "meleeL");
		meleeR = DataTypes.INT.read(compound, "meleeR");
	}

	@Override
	public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type, PoseStack mat) 
	{
		// In the GUI and NONE views all animation is skipped, and the incoming transforms are
		// pushed unchanged.
		if (type != ItemTransforms.TransformType.GUI && type != ItemTransforms.TransformType.NONE)
		{
			boolean isPlayer = entity instanceof Player;
			boolean thirdPerson = type == ItemTransforms.TransformType.THIRD_PERSON_LEFT_HAND || type == ItemTransforms.TransformType.THIRD_PERSON_RIGHT_HAND;
			if (isPlayer)
			{
				Player player = (Player) entity;
				boolean attacking = meleeL > 0 || meleeR > 0;
				// When both timers are positive, the left animation wins.
				if (meleeL > 0)
					copy(getPerspectiveInBetween(getLeftAnimation(), meleeL), rotation, translation, scale);
				else if (meleeR > 0)
					copy(getPerspectiveInBetween(getRightAnimation(), meleeR), rotation, translation, scale);
				// Bobbing is added only in first person, when neither timer is positive, when
				// m_6084_ holds, and when the player is not airborne by the strict check with
				// argument 2.
				if (!thirdPerson && !attacking && player.m_6084_() && !AVAWeaponUtil.isPlayerAirborneStrict(player, 2))
					bobPartial(rotation, translation);
			}
		}
		return push(rotation, translation, scale, mat);
	}
	
	protected abstract Animations getLeftAnimation();
	
	protected abstract Animations getRightAnimation();
}
