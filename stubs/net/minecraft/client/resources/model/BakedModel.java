// Stand-in for the game (host): a model ready to draw.
package net.minecraft.client.resources.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel
{
    /** getQuads */
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    /** useAmbientOcclusion */
    boolean m_7541_();

    /** isGui3d */
    boolean m_7539_();

    /** usesBlockLight */
    boolean m_7547_();

    /** isCustomRenderer */
    boolean m_7521_();

    /** getParticleIcon */
    TextureAtlasSprite m_6160_();

    /** getOverrides */
    ItemOverrides m_7343_();

    /** The loader's form of getParticleIcon, given the model data. */
    default TextureAtlasSprite getParticleIcon(ModelData data)
    {
        return m_6160_();
    }

    /** The loader's hook to move the pose for a display context; returns the model to draw. */
    default BakedModel applyTransform(ItemTransforms.TransformType type, PoseStack poseStack, boolean applyLeftHandTransform)
    {
        // Forge first moves the pose by the model's transform for the context; this stub leaves
        // the pose unmoved.
        return this;
    }
}
