// Stand-in for the game (host): the layout of vertex data given to the renderer; nothing is drawn here.
package com.mojang.blaze3d.vertex;

public class VertexFormat
{
    public enum Mode
    {
        LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
    }
}
