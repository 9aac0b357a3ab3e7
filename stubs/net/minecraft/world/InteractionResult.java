// Stand-in for the game (host): the outcome of a use or click.
package net.minecraft.world;

public enum InteractionResult
{
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

    /** sidedSuccess */
    public static InteractionResult m_19078_(boolean clientSide)
    {
        return clientSide ? SUCCESS : CONSUME;
    }

    /** consumesAction */
    public boolean m_19077_()
    {
        return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL;
    }
}
