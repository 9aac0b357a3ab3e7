package renmelio.ava.misc.renderers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.util.AVAClientUtil;

/**
 * Draws in the level what shots and grenades leave: bullet holes and grenade marks on the faces
 * they were left on, while the bullet hole effect is on, and the shots' trails, while the bullet
 * trail effect is on.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class EnvironmentRenderer
{
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        // Draws once per frame at this stage only, and not without a level.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS || minecraft.f_91073_ == null)
            return;
        AVAWorldData data = AVAWorldData.getInstance(minecraft.f_91073_);
        PoseStack stack = event.getPoseStack();
        Vec3 camera = event.getCamera().m_90583_();
        RenderSystem.m_157427_(GameRenderer::m_172811_);
        // Switched on for all the drawing below and off again at the end; a return added in
        // between would skip the switch back.
        AVAClientUtil.drawTransparent(true);
        if (AVAClientConfig.ENABLE_BULLET_HOLE_EFFECT.get())
        {
            // Half widths: a hole is 0.08 across, a grenade mark 2 blocks.
            data.getBulletHoles().forEach(hole -> drawMark(stack, camera, hole, 0.04F));
            data.getGrenadeMarks().forEach(mark -> drawMark(stack, camera, mark, 1.0F));
        }
        if (AVAClientConfig.ENABLE_BULLET_TRAIL_EFFECT.get())
            data.getBulletTrails().keySet().forEach(trail -> drawTrail(stack, camera, trail.getA(), trail.getB()));
        AVAClientUtil.drawTransparent(false);
    }

    /**
     * A thin upright streak of light from where the shot started to where it ended.
     */
    private static void drawTrail(PoseStack stack, Vec3 camera, Vec3 from, Vec3 to)
    {
        // The end as an offset from the start, since the corners are given relative to it.
        float x = (float) (to.f_82479_ - from.f_82479_), y = (float) (to.f_82480_ - from.f_82480_), z = (float) (to.f_82481_ - from.f_82481_);
        // 0.02 tall at both ends and always upright, whatever the view.
        draw(stack, camera, from, new float[][] {{0, -0.01F, 0}, {0, 0.01F, 0}, {x, y + 0.01F, z}, {x, y - 0.01F, z}}, new Color(255, 235, 170, 150));
    }

    /**
     * A square of the given half width lying just off the face the mark was left on, across the
     * face's two other axes, and fading with the mark's life.
     */
    private static void drawMark(PoseStack stack, Vec3 camera, EnvironmentObjectEffect mark, float size)
    {
        Direction face = mark.getDirection();
        // The two axes across the face: an X face spans Y and Z, a Y face X and Z, a Z face X and
        // Y.
        float[] u = face.m_122434_() == Direction.Axis.X ? new float[] {0, size, 0} : new float[] {size, 0, 0};
        float[] v = face.m_122434_() == Direction.Axis.Z ? new float[] {0, size, 0} : new float[] {0, 0, size};
        float[][] corners = new float[4][];
        // The corners go round the square in order, so the quad does not cross itself.
        int[][] signs = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (int i = 0; i < 4; i++)
            corners[i] = new float[] {u[0] * signs[i][0] + v[0] * signs[i][1], u[1] * signs[i][0] + v[1] * signs[i][1], u[2] * signs[i][0] + v[2] * signs[i][1]};
        Color colour = mark.getColour() == null ? Color.BLACK : mark.getColour();
        Vec3 at = mark.getVec().m_82520_(face.m_122429_() * 0.005, face.m_122430_() * 0.005, face.m_122431_() * 0.005);
        // Alpha 200 at full life, e.g. 100 at half life.
        draw(stack, camera, at, corners, new Color(colour.getRed(), colour.getGreen(), colour.getBlue(), (int) (200 * mark.getAlpha())));
    }

    /**
     * One coloured quad of the four corners, given from the point it is drawn at.
     */
    private static void draw(PoseStack stack, Vec3 camera, Vec3 at, float[][] corners, Color colour)
    {
        // Pushed and popped so the translation does not carry over to the next quad.
        stack.m_85836_();
        // Positions are taken relative to the camera.
        stack.m_85837_(at.f_82479_ - camera.f_82479_, at.f_82480_ - camera.f_82480_, at.f_82481_ - camera.f_82481_);
        Matrix4f matrix = stack.m_85850_().m_252922_();
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        // One batch per quad, drawn at once when ended below.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        for (float[] corner : corners)
            builder.m_252986_(matrix, corner[0], corner[1], corner[2]).m_6122_(colour.getRed(), colour.getGreen(), colour.getBlue(), colour.getAlpha()).m_5752_();
        Tesselator.m_85913_().m_85914_();
        stack.m_85849_();
    }
}
