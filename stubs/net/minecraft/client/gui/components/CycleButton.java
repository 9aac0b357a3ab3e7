// Stand-in for the game (host): a button that steps through its values when pressed and reports each new one.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton
{
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private int index;

    public CycleButton(int x, int y, int width, int height, Component message, List<T> values, T value, OnValueChange<T> onValueChange)
    {
        super(x, y, width, height, message);
        this.values = values;
        this.onValueChange = onValueChange;
        this.index = values.indexOf(value);
    }

    @Override
    public void m_5691_()
    {
        // Always steps forward; the game steps back while shift is held.
        index = (index + 1) % values.size();
        onValueChange.m_168965_(this, m_168883_());
    }

    /** getValue */
    public T m_168883_()
    {
        return values.get(index);
    }

    /** setValue: without reporting it */
    public void m_168892_(T value)
    {
        index = values.indexOf(value);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {}

    public interface OnValueChange<T>
    {
        /** onValueChange */
        void m_168965_(CycleButton<T> button, T value);
    }
}
