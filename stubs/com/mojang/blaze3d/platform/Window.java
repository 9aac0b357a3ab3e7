// Stand-in for the game (host): the game window; it is a host part, so only its handle and its fixed size are kept.
package com.mojang.blaze3d.platform;

public class Window
{
    /**
     * Fixed; real sizes follow the window.
     */
    private final int guiScaledWidth = 427, guiScaledHeight = 240;

    /** getWindow: the native handle */
    public long m_85439_()
    {
        return 1L;
    }

    /** getGuiScaledWidth */
    public int m_85445_()
    {
        return guiScaledWidth;
    }

    /** getGuiScaledHeight */
    public int m_85446_()
    {
        return guiScaledHeight;
    }
}
