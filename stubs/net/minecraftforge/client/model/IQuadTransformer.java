// Stand-in for the mod loader (host): changes the vertex data of baked quads.
package net.minecraftforge.client.model;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import com.mojang.math.Transformation;

import net.minecraft.client.renderer.block.model.BakedQuad;

@FunctionalInterface
public interface IQuadTransformer
{
    void processInPlace(BakedQuad quad);

    default void processInPlace(List<BakedQuad> quads)
    {
        for (BakedQuad quad : quads)
            processInPlace(quad);
    }

    /** Moves each vertex position (the first three ints of each of the four vertices) by the transformation. */
    static IQuadTransformer applying(Transformation transformation)
    {
        if (transformation.isIdentity())
            return quad -> {};
        // Only positions move and normals stay as baked, unlike Forge, which turns normals too.
        Matrix4f matrix = transformation.m_252783_();
        return quad -> {
            int[] vertices = quad.m_111303_();
            int stride = vertices.length / 4;
            for (int i = 0; i < vertices.length; i += stride)
            {
                Vector4f position = new Vector4f(Float.intBitsToFloat(vertices[i]), Float.intBitsToFloat(vertices[i + 1]), Float.intBitsToFloat(vertices[i + 2]), 1.0F);
                matrix.transform(position);
                vertices[i] = Float.floatToRawIntBits(position.x() / position.w());
                vertices[i + 1] = Float.floatToRawIntBits(position.y() / position.w());
                vertices[i + 2] = Float.floatToRawIntBits(position.z() / position.w());
            }
        };
    }
}
