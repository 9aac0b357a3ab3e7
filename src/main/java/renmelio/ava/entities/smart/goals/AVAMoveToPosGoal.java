/*
 * Walks a smart entity to the lastTargetPos stored on it, which AVANearestOpponentTargetGoal keeps
 * up to date, as long as it has no attack target. It ends on arrival or when no path can be made.
 * It then clears that position, so the same spot is not walked to again.
 */
package renmelio.ava.entities.smart.goals;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

public class AVAMoveToPosGoal extends AVASmartEntityGoal
{
    /**
     * Set in m_8037_ and reset in m_8041_. It ends m_8045_ on the next check.
     */
    private boolean arrived;

    public AVAMoveToPosGoal(SidedSmartAIEntity smartEntity)
    {
        super(smartEntity);
        // Claims the MOVE and JUMP flags.
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_()
    {
        return getTargetPos() != null && smartEntity.m_5448_() == null;
    }

    @Override
    public boolean m_8045_()
    {
        return m_8036_() && !arrived;
    }

    @Override
    public void m_8056_()
    {
        BlockPos pos = getTargetPos();
        // Aims at the centre of the block one above pos; for pos (10, 64, -3) that is (10.5, 65,
        // -2.5).
        smartEntity.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, 0.7f);
    }

    public BlockPos getTargetPos()
    {
        return smartEntity.lastTargetPos;
    }

    @Override
    public void m_8041_()
    {
        // Clears the shared position, so this goal can't restart until a new one is stored.
        smartEntity.lastTargetPos = null;
        arrived = false;
    }

    @Override
    public void m_8037_()
    {
        BlockPos pos = getTargetPos();
        // The path request is sent again each tick. If either the m_123314_ check with 8 holds or
        // that request returns false, the goal counts as arrived.
        if (pos.m_123314_(smartEntity.m_20183_(), 8) || !smartEntity.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, 0.7f))
        {
            arrived = true;
        }
    }
}
