package renmelio.ava.entities.smart.goals;

import java.util.Random;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

/**
 * A targeting goal of a smart bot; its target follows the bot's own target while it runs.
 */
public abstract class AVASmartEntityTargetGoal extends TargetGoal
{
    /**
     * One generator shared by every target goal of every bot.
     */
    protected static final Random RANDOM = new Random();
    protected final SidedSmartAIEntity smartEntity;
    protected final Level world;
    protected Entity target;

    public AVASmartEntityTargetGoal(SidedSmartAIEntity smartEntity)
    {
        // False: the target need not stay in sight for the goal to keep it.
        super(smartEntity, false);
        this.smartEntity = smartEntity;
        this.world = smartEntity.f_19853_;
    }

    @Override
    public void m_8037_()
    {
        target = f_26135_.m_5448_();
    }
}
