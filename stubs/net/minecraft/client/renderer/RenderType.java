// Stand-in for the game (host): a named combination of render states; the renderer is a host part, so the states
// are not kept.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType extends RenderStateShard
{
    private RenderType(String name)
    {
        super(name, () -> {}, () -> {});
    }

    /** create */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state)
    {
        // Only the name is kept in this stub, unlike the game, which keeps the format, mode,
        // buffer size, flags and states.
        return new RenderType(name);
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(net.minecraft.resources.ResourceLocation texture)
    {
        // The texture is ignored in this stub and a new type is made on each call, unlike the
        // game, which keys the type on the texture.
        return new RenderType("entity_cutout_no_cull");
    }

    public static final class CompositeState
    {
        /** builder */
        public static CompositeStateBuilder m_110628_()
        {
            return new CompositeStateBuilder();
        }

        public static class CompositeStateBuilder
        {
            /** setShaderState */
            public CompositeStateBuilder m_173292_(ShaderStateShard state) { return this; }

            /** setLineState */
            public CompositeStateBuilder m_110673_(LineStateShard state) { return this; }

            /** setLayeringState */
            public CompositeStateBuilder m_110669_(LayeringStateShard state) { return this; }

            /** setTransparencyState */
            public CompositeStateBuilder m_110685_(TransparencyStateShard state) { return this; }

            /** setOutputState */
            public CompositeStateBuilder m_110675_(OutputStateShard state) { return this; }

            /** setWriteMaskState */
            public CompositeStateBuilder m_110687_(WriteMaskStateShard state) { return this; }

            /** setCullState */
            public CompositeStateBuilder m_110661_(CullStateShard state) { return this; }

            /** createCompositeState */
            public CompositeState m_110691_(boolean outline)
            {
                return new CompositeState();
            }
        }
    }
}
