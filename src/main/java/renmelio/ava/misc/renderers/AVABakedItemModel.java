package renmelio.ava.misc.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

/**
 * A model built for one stack as held by one entity (both may be absent, e.g. in a GUI).
 */
public abstract class AVABakedItemModel extends AVABakedModel
{
    protected final ItemStack stack;
    @Nullable
    protected final ClientLevel world;
    @Nullable
    protected final LivingEntity entity;

    public AVABakedItemModel(BakedModel origin, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity)
    {
        super(origin);
        this.stack = stack;
        this.world = world;
        this.entity = entity;
    }

    /**
     * Origin's quads in a new list, so subclasses can add their parts to it.
     */
    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
    {
        // Subclass additions go to this copy and never reach origin's list.
        return new ArrayList<>(origin.m_213637_(state, side, rand));
    }

    /**
     * Moves the pose by the rotation (degrees), translation (pixels) and scale picked for the
     * display context.
     */
    public BakedModel modifyPerspective(Vector3f rotation, Vector3f translation, Vector3f scale, ItemTransforms.TransformType type, PoseStack mat)
    {
        // The type is not used here; a subclass can override this to pick by it.
        return push(rotation, translation, scale, mat);
    }
}
