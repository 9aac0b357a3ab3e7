// Stand-in for the game (host): one named piece of render state; the renderer is a host part, so nothing is set up.
package net.minecraft.client.renderer;

import java.util.OptionalDouble;

public abstract class RenderStateShard
{
    /** RENDERTYPE_LINES_SHADER */
    protected static final ShaderStateShard f_173095_ = new ShaderStateShard("rendertype_lines");
    /** VIEW_OFFSET_Z_LAYERING */
    protected static final LayeringStateShard f_110119_ = new LayeringStateShard("view_offset_z_layering");
    /** TRANSLUCENT_TRANSPARENCY */
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency");
    /** ITEM_ENTITY_TARGET */
    protected static final OutputStateShard f_110129_ = new OutputStateShard("item_entity_target");
    /** COLOR_DEPTH_WRITE */
    protected static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard("color_depth_write");
    /** NO_CULL */
    protected static final CullStateShard f_110110_ = new CullStateShard("no_cull");

    protected final String f_110133_;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState)
    {
        // The setup and clear actions are ignored in this stub, unlike the game, which keeps and
        // runs them around drawing.
        this.f_110133_ = name;
    }

    @Override
    public String toString()
    {
        return f_110133_;
    }

    public static class ShaderStateShard extends RenderStateShard
    {
        ShaderStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    public static class LayeringStateShard extends RenderStateShard
    {
        LayeringStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    public static class TransparencyStateShard extends RenderStateShard
    {
        TransparencyStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    public static class OutputStateShard extends RenderStateShard
    {
        OutputStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    public static class WriteMaskStateShard extends RenderStateShard
    {
        WriteMaskStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    public static class CullStateShard extends RenderStateShard
    {
        CullStateShard(String name) { super(name, () -> {}, () -> {}); }
    }

    public static class LineStateShard extends RenderStateShard
    {
        /**
         * The width is ignored in this stub, unlike the game, which sets it as the line width.
         */
        public LineStateShard(OptionalDouble width)
        {
            super("line_width", () -> {}, () -> {});
        }
    }
}
