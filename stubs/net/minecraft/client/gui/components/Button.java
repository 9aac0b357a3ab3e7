// Stand-in for the game (host): a button that calls its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton
{
    private final OnPress onPress;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress)
    {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void m_5691_()
    {
        onPress.m_93750_(this);
    }

    /**
     * Unlike the game's button, this narrates nothing.
     */
    @Override
    protected void m_168797_(NarrationElementOutput output) {}

    public interface OnPress
    {
        /** onPress */
        void m_93750_(Button button);
    }
}
