// Stand-in for the game (host): a chat text that can be styled and appended to. No language files are loaded, so a
// translatable text reads as its key, followed by its arguments.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component
{
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, String key, Object[] args)
    {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey()
    {
        return key;
    }

    public Object[] getArgs()
    {
        return args;
    }

    public Set<ChatFormatting> getStyle()
    {
        return style;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting formatting)
    {
        // Formats only pile up in a set in this stub. In the game, withStyle merges the format
        // into a Style, where a later colour replaces an earlier one and RESET clears the style.
        style.add(formatting);
        return this;
    }

    /** append */
    public MutableComponent m_7220_(Component component)
    {
        siblings.add(component);
        return this;
    }

    /** append(String) */
    public MutableComponent m_130946_(String string)
    {
        return m_7220_(Component.m_237113_(string));
    }

    @Override
    public String getString()
    {
        StringBuilder builder = new StringBuilder();
        if (text != null)
            builder.append(text);
        else
        {
            builder.append(key);
            for (Object arg : args)
                builder.append(' ').append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
        }
        for (Component sibling : siblings)
            builder.append(sibling.getString());
        return builder.toString();
    }

    @Override
    public String toString()
    {
        return getString();
    }
}
