// Stand-in for the game (host): how far the boxes of a part grow beyond their size.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation
{
    /** NONE */
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);
    private final float grow;

    public CubeDeformation(float grow)
    {
        this.grow = grow;
    }

    /** extend */
    public CubeDeformation m_171469_(float more)
    {
        return new CubeDeformation(grow + more);
    }
}
