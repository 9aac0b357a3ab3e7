// Stand-in for the game (host): a widget with a position, a size and a message. A click inside it while it is active
// reaches onClick; drawing is a host part.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Renderable, GuiEventListener, NarratableEntry
{
    /** width */
    public int f_93618_;
    /** height */
    protected int f_93619_;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    /** isHovered */
    protected boolean f_93622_;
    private int x, y;
    private Component message;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message)
    {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    /** getX */
    public int m_252754_() { return x; }

    /** getY */
    public int m_252907_() { return y; }

    /** getMessage */
    public Component m_6035_() { return message; }

    /** setMessage */
    public void m_93666_(Component message) { this.message = message; }

    /** isFocused */
    public boolean m_93696_() { return focused; }

    /** setFocused */
    protected void m_93692_(boolean focused) { this.focused = focused; }

    /** isHoveredOrFocused */
    public boolean m_198029_() { return f_93622_ || focused; }

    /** render: notes whether the mouse is over it, then draws it */
    @Override
    public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTick)
    {
        if (!f_93624_)
            return;
        f_93622_ = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
        m_6303_(stack, mouseX, mouseY, partialTick);
    }

    /** renderButton */
    public void m_6303_(PoseStack stack, int mouseX, int mouseY, float partialTick) {}

    /** updateWidgetNarration */
    protected abstract void m_168797_(NarrationElementOutput output);

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {}

    /** onRelease */
    public void m_7691_(double mouseX, double mouseY) {}

    /** isValidClickButton: the left button */
    protected boolean m_7972_(int button) { return button == 0; }

    /** clicked */
    protected boolean m_93680_(double mouseX, double mouseY)
    {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        if (!m_7972_(button) || !m_93680_(mouseX, mouseY))
            return false;
        // The game plays the click sound before onClick; this stub plays none.
        m_5716_(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button)
    {
        if (!m_7972_(button))
            return false;
        m_7691_(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY)
    {
        return m_93680_(mouseX, mouseY);
    }
}
