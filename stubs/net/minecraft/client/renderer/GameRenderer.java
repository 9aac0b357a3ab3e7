// Stand-in for the game (host): draws each frame; drawing is a host part.
package net.minecraft.client.renderer;

public class GameRenderer
{
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();

    /** getPositionColorShader */
    public static ShaderInstance m_172811_()
    {
        return POSITION_COLOR;
    }

    /** getPositionTexShader */
    public static ShaderInstance m_172817_()
    {
        return POSITION_TEX;
    }
}
