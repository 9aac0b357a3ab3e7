// Stand-in for the game (host): a one-line text box. While focused it takes typed characters at its cursor,
// backspace and delete; a value the filter refuses is not taken. Drawing is a host part.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Keeps the text, cursor, length cap, filter and responder, but unlike the game's box it has no
 * selection, no clipboard, home or end keys, no editable flag, and a click does not move the
 * cursor.
 */
public class EditBox extends AbstractWidget
{
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private boolean canLoseFocus = true;
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message)
    {
        super(x, y, width, height, message);
    }

    /** setValue */
    public void m_94144_(String text)
    {
        if (!filter.test(text))
            return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        changed();
    }

    /** getValue */
    public String m_94155_()
    {
        return value;
    }

    /** setMaxLength */
    public void m_94199_(int length)
    {
        maxLength = length;
        if (value.length() > length)
        {
            value = value.substring(0, length);
            cursor = Math.min(cursor, length);
            changed();
        }
    }

    /** setCanLoseFocus */
    public void m_94186_(boolean canLoseFocus)
    {
        this.canLoseFocus = canLoseFocus;
    }

    /** setFilter */
    public void m_94153_(Predicate<String> filter)
    {
        this.filter = filter;
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder)
    {
        this.responder = responder;
    }

    /** setFocus */
    public void m_94178_(boolean focused)
    {
        m_93692_(focused);
    }

    /** insertText: at the cursor, cut to the room left */
    public void m_94164_(String text)
    {
        text = text.substring(0, Math.min(text.length(), maxLength - value.length()));
        String result = value.substring(0, cursor) + text + value.substring(cursor);
        if (!filter.test(result))
            return;
        value = result;
        cursor += text.length();
        changed();
    }

    private void delete(int offset)
    {
        int from = Math.max(0, Math.min(cursor, cursor + offset)), to = Math.min(value.length(), Math.max(cursor, cursor + offset));
        String result = value.substring(0, from) + value.substring(to);
        if (from == to || !filter.test(result))
            return;
        value = result;
        cursor = from;
        changed();
    }

    private void changed()
    {
        if (responder != null)
            responder.accept(value);
    }

    private boolean canConsumeInput()
    {
        return f_93624_ && f_93623_ && m_93696_();
    }

    @Override
    public boolean m_5534_(char c, int modifiers)
    {
        // This takes the section sign as a typed character, which the game's box refuses.
        if (!canConsumeInput() || c < ' ' || c == 127)
            return false;
        m_94164_(String.valueOf(c));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        if (!canConsumeInput())
            return false;
        switch (keyCode)
        {
            case 259 -> delete(-1);
            case 261 -> delete(1);
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            default -> { return false; }
        }
        return true;
    }

    /** mouseClicked: a click inside focuses the box; one outside unfocuses it, if it may lose focus */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        if (!f_93624_)
            return false;
        boolean inside = m_93680_(mouseX, mouseY);
        if (canLoseFocus)
            m_94178_(inside);
        return inside && m_93696_() && button == 0;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {}
}
