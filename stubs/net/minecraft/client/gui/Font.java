// Stand-in for the game (host): the text font. Text is measured at six units a character; drawing is a host part.
package net.minecraft.client.gui;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

public class Font
{
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width */
    public int m_92895_(String text)
    {
        return text.length() * 6;
    }

    /** width */
    public int m_92852_(Component text)
    {
        return m_92895_(text.getString());
    }

    /** drawInBatch: gives the x after the text */
    public int m_253181_(Component text, float x, float y, int colour, boolean shadow, Matrix4f matrix, MultiBufferSource buffers, boolean seeThrough, int background, int light)
    {
        return (int) x + m_92852_(text);
    }
}
