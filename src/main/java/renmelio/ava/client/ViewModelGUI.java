package renmelio.ava.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;

/**
 * Shows the view model of the stack it was opened with, as it is held in the right hand in first
 * person, in the middle of the screen; dragging with the mouse turns it.
 */
public class ViewModelGUI extends Screen
{
    private final ItemStack stack;
    private float yaw = 0.0F, pitch = 0.0F;

    public ViewModelGUI(ItemStack stack)
    {
        super(stack.m_41786_());
        this.stack = stack.m_41777_();
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY)
    {
        // Yaw turns freely, while pitch stops at straight up and straight down, so the model never
        // flips over.
        yaw += (float) dragX;
        pitch = Math.max(-90.0F, Math.min(90.0F, pitch + (float) dragY));
        // Returning true claims the drag for this screen.
        return true;
    }

    @Override
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks)
    {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, -1);
        poseStack.m_85836_();
        // Moved to the centre of the screen and forward in z, so it draws above the background.
        poseStack.m_252880_(f_96543_ / 2.0F, f_96544_ / 2.0F, 100.0F);
        // y is negated because screen y grows downward while the model's grows up. 100 makes one
        // model unit 100 pixels.
        poseStack.m_85841_(100.0F, -100.0F, 100.0F);
        // The later rotation acts on the model first, so yaw turns it about its own axis before
        // pitch tilts it.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        f_96542_.m_174269_(stack, ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND, 0xF000F0, OverlayTexture.f_118083_, poseStack, type -> null, 0);
        // Popped before super, so the widgets draw without the model's transform.
        poseStack.m_85849_();
        super.m_86412_(poseStack, mouseX, mouseY, partialTicks);
    }
}
