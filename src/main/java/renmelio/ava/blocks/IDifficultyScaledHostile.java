package renmelio.ava.blocks;

import net.minecraft.world.Difficulty;

/**
 * A hostile whose health grows with the difficulty: as is on easy, half again on normal, double
 * on hard.
 */
public interface IDifficultyScaledHostile
{
    default double getHealthScale(Difficulty difficulty)
    {
        return switch (difficulty)
        {
            // Peaceful takes easy's scale; the switch covers every constant, so a new difficulty
            // would not compile without a case.
            case PEACEFUL, EASY -> 1.0D;
            case NORMAL -> 1.5D;
            case HARD -> 2.0D;
        };
    }
}
