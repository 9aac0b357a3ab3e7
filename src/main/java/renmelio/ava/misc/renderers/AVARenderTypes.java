/*
 * Defines shared line render types at fixed widths from 0.25 to 10, each built once when the class
 * loads.
 */
package renmelio.ava.misc.renderers;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

/**
 * Subclassing RenderStateShard gives makeLine access to its protected shard constants; everything
 * used from it is static.
 */
public abstract class AVARenderTypes extends RenderStateShard
{
    public AVARenderTypes(String nameIn, Runnable setupTaskIn, Runnable clearTaskIn)
    {
        super(nameIn, setupTaskIn, clearTaskIn);
    }

    public static final RenderType LINE_0_25D = makeLine(0.25D);
    public static final RenderType LINE_0_5D = makeLine(0.5D);
    public static final RenderType LINE_0_75D = makeLine(0.75D);
    public static final RenderType LINE_1_0D = makeLine(1.0D);
    public static final RenderType LINE_1_5D = makeLine(1.5D);
    public static final RenderType LINE_2_0D = makeLine(2.0D);
    public static final RenderType LINE_3_0D = makeLine(3.0D);
    public static final RenderType LINE_4_0D = makeLine(4.0D);
    public static final RenderType LINE_5_0D = makeLine(5.0D);
    public static final RenderType LINE_10_0D = makeLine(10.0D);

    private static RenderType makeLine(double width)
    {
        // Each width gets its own name and a LineStateShard carrying that width; for example,
        // makeLine(0.25D) yields "lines_0.25". The other settings are the same for every line
        // type.
        return RenderType.m_173215_("lines_" + width, DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, 256, false, false, RenderType.CompositeState.m_110628_().m_173292_(f_173095_).m_110673_(new RenderStateShard.LineStateShard(OptionalDouble.of(width))).m_110669_(f_110119_).m_110685_(f_110139_).m_110675_(f_110129_).m_110687_(f_110114_).m_110661_(f_110110_).m_110691_(false));
    }
}
