// Stand-in for the game (host): a world of one dimension, on the server or the client.
package net.minecraft.world.level;

public abstract class Level
{
    /** isClientSide */
    public final boolean f_46443_;

    protected Level(boolean clientSide)
    {
        this.f_46443_ = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_()
    {
        return f_46443_;
    }
}
