/*
 * Base for smart-bot goals. It keeps the bot, the bot's level taken once at construction, and a
 * target field for subclasses to fill.
 */
package renmelio.ava.entities.smart.goals;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.smart.SidedSmartAIEntity;

/**
 * A goal of a smart bot, with what it aims at.
 */
public abstract class AVASmartEntityGoal extends Goal
{
    protected final SidedSmartAIEntity smartEntity;
    protected final Level world;
    protected Entity target;

    public AVASmartEntityGoal(SidedSmartAIEntity smartEntity)
    {
        this.smartEntity = smartEntity;
        this.world = smartEntity.f_19853_;
    }
}
