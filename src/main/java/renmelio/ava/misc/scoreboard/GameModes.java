/*
 * Shared single instances of each mode, which hold their own running state and timer, looked up by
 * name.
 */
package renmelio.ava.misc.scoreboard;

import java.util.List;

public class GameModes
{
    public static final GameMode VANILLA = new GameMode("vanilla");
    public static final ScoredTeamMode ANNIHILATION = new ScoredTeamMode("annihilation");
    public static final DemolishMode DEMOLISH = new DemolishMode("demolish");
    public static final List<GameMode> MODES = List.of(VANILLA, ANNIHILATION, DEMOLISH);

    public static GameMode byName(String name)
    {
        // A name that matches no mode, or null, gives VANILLA, so the result is never null.
        return MODES.stream().filter(mode -> mode.getName().equals(name)).findFirst().orElse(VANILLA);
    }
}
