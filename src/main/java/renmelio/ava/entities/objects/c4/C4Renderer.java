/*
 * Draws a C4Entity as the C4 item model at half scale, turned by the entity's yaw and pitch. Above
 * it floats an orange label showing the countdown, or "Defused". In competitive mode, for a charge
 * that is still armed, it adds a red mark with the viewer's rounded distance when the local player
 * is on the EU side or the charge is exposed. drawMarkAndDistance is public and static and takes
 * the texture and an extra vertical offset as parameters.
 */
package renmelio.ava.entities.objects.c4;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import renmelio.ava.items.init.MiscItems;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;

public class C4Renderer extends EntityRenderer<C4Entity>
{
    private static final ResourceLocation RED_MARK = new ResourceLocation("ava", "textures/entities/c4_mark_red.png");
    public static final ResourceLocation BLUE_MARK = new ResourceLocation("ava", "textures/entities/c4_mark_blue.png");
    /**
     * Created on the first render call, then shared by every C4 entity this renderer draws.
     */
    private static ItemStack C4_STACK;

    public C4Renderer(EntityRendererProvider.Context context)
    {
        super(context);
    }

    @Override
    public void m_7392_(C4Entity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn)
    {
        if (C4_STACK == null)
            C4_STACK = new ItemStack(MiscItems.C4.get());

        Minecraft minecraft = Minecraft.m_91087_();
        stack.m_85836_();
        stack.m_85841_(0.5F, 0.5F, 0.5F);
        // Yaw comes from f_19859_ and m_146908_ blended by partialTicks, then offset by -180
        // degrees. Pitch is handled the same way on the next line without the offset.
        stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 180));
        stack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        stack.m_252880_(0.0F, 0.15F, 0.0F);
        minecraft.m_91291_().m_174269_(C4_STACK, ItemTransforms.TransformType.HEAD, packedLightIn, OverlayTexture.f_118083_, stack, bufferIn, entity.m_19879_());
        stack.m_85849_();

        stack.m_85836_();
        // The label sits 0.75 above the m_20206_ value, in its own push/pop separate from the
        // model's scaling and rotation.
        float y = entity.m_20206_() + 0.75F;
        stack.m_85837_(0.0D, y, 0.0D);
        stack.m_252781_(minecraft.m_91290_().f_114358_.m_253121_());
        // The negative x and y scale flips the text to match the pose, and 0.025 turns font units
        // into world units: a 40-unit-wide string spans 1.0.
        stack.m_85841_(-0.025F, -0.025F, 0.025F);
        Matrix4f matrix4f = stack.m_85850_().m_252922_();
        Font font = minecraft.f_91062_;
        MutableComponent text;
        if (entity.defused())
            text = Component.m_237113_("Defused");
        else
            text = Component.m_237113_(entity.getDisplayTime());
        // Negating half the text width centres the string on x = 0, e.g. a 40-wide label starts at
        // -20.
        float x = -font.m_92852_(text) / 2;
        font.m_253181_(text, x, 0.0F, 0xFFFF9700, false, matrix4f, bufferIn, false, 0, packedLightIn);
        stack.m_85849_();

        Player player = minecraft.f_91074_;
        if (player != null && AVAClientUtil.isCompetitiveModeEnabled() && !entity.defused())
        {
            AVAWeaponUtil.TeamSide side = AVAWeaponUtil.TeamSide.getSideFor(player);
            // EU-side players see the mark on every armed charge; other players only see it once
            // EXPOSED is set.
            if (side == AVAWeaponUtil.TeamSide.EU || entity.exposed())
                drawMarkAndDistance(player, entity, stack, bufferIn, packedLightIn, RED_MARK, 0.0F);
        }
    }

    public static void drawMarkAndDistance(Player player, Entity entity, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn, ResourceLocation texture, float extraTranslation)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        stack.m_85836_();
        stack.m_252781_(minecraft.m_91290_().f_114358_.m_253121_());
        // One push/pop pair wraps both the quad and the distance text, so these rotations and the
        // -0.6 plus extraTranslation offset apply to both.
        stack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        stack.m_252880_(0.0F, -0.6F + extraTranslation, 0.0F);
        // Transparency is turned on before the quad and off after the text, bracketing both draws.
        AVAClientUtil.drawTransparent(true);
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, texture);
        // The quad is drawn at once through the shared Tesselator, using the shader and texture
        // just set. The distance text instead goes into bufferIn.
        draw(Tesselator.m_85913_().m_85915_(), Tesselator.m_85913_(), stack);
        // Moves 0.3 up from the quad's centre; the scale and a second 180-degree turn about the
        // same axis then set up the text.
        stack.m_252880_(0.0F, 0.3F, 0.0F);
        stack.m_85841_(-0.015F, -0.015F, 0.015F);
        stack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        // The distance text is roundEntityDistance plus an "m" suffix, e.g. "12m".
        Component text = Component.m_237113_(AVACommonUtil.roundEntityDistance(player, entity) + "m");
        float x = -font.m_92852_(text) / 2;
        font.m_253181_(text, x, 0.0F, 0xFFCCCCCC, false, stack.m_85850_().m_252922_(), bufferIn, true, 0, packedLightIn);
        AVAClientUtil.drawTransparent(false);
        stack.m_85849_();
    }

    private static void draw(BufferBuilder bufferbuilder, Tesselator tessellator, PoseStack stack)
    {
        Matrix4f matrix = stack.m_85850_().m_252922_();
        // Emits a single quad with corners at ±0.25, so it is 0.5 wide, centred on the pose
        // origin. Its second values run from 0 to 1 across the corners.
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        float size = 0.25F;
        bufferbuilder.m_252986_(matrix, -size, size, 0.0F).m_7421_(0.0F, 1.0F).m_5752_();
        bufferbuilder.m_252986_(matrix, size, size, 0.0F).m_7421_(1.0F, 1.0F).m_5752_();
        bufferbuilder.m_252986_(matrix, size, -size, 0.0F).m_7421_(1.0F, 0.0F).m_5752_();
        bufferbuilder.m_252986_(matrix, -size, -size, 0.0F).m_7421_(0.0F, 0.0F).m_5752_();
        tessellator.m_85914_();
    }

    @Override
    public ResourceLocation m_5478_(C4Entity entity)
    {
        // Returns null; the model comes from C4_STACK, and the mark binds its own texture through
        // RenderSystem.
        return null;
    }
}
