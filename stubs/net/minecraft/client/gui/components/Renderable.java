// Stand-in for the game (host): something drawn each frame.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

public interface Renderable
{
    /** render */
    void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTick);
}
