/*
 * Exercises the mod's scoreboard commands and game modes on a freshly started game. The tests
 * cover team sides, clearing a score, the top-down map, site marks, switching modes while one
 * runs, annihilation and demolish scoring, the countdown timer, and restoring everything after the
 * world data is written and reloaded. Each test drives the server with `ava ...` commands sent as
 * the test player, through run for the numeric result or game.type for the chat replies. It then
 * inspects the shared AVAScoreboardManager and the static GameModes constants. Because those
 * constants hold running state and scores across tests, stop halts any running mode and returns to
 * vanilla before the server stops.
 */
package renmelio.ava.misc.scoreboard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.Score;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.entities.smart.SoldierEntity;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.cap.AVAWorldData;

class GameModesTest
{
    private Main game;
    private ServerLevel level;
    private Scoreboard board;
    /**
     * Read after clearServerInstance, so it belongs to this test's server; the save-and-load test
     * compares it with a manager built afresh.
     */
    private AVAScoreboardManager manager;

    @BeforeEach
    void start()
    {
        // Clearing first makes the getInstance call below build a new manager instead of reusing
        // one left by an earlier test.
        AVACrossWorldData.clearServerInstance();
        game = Main.start();
        level = game.server.m_129783_();
        board = game.server.m_129896_();
        // Creates the two teams and the time objective that the commands and helpers name, so
        // setTeam and the timer commands can find them.
        board.m_83492_("eu");
        board.m_83492_("nrf");
        board.m_83436_("time", ObjectiveCriteria.f_83588_, Component.m_237113_("time"), ObjectiveCriteria.RenderType.INTEGER);
        manager = AVACrossWorldData.getInstance().scoreboardManager;
    }

    @AfterEach
    void stop()
    {
        run("scoreboard gamemode setRunning false");
        run("scoreboard gamemode vanilla");
        game.server.stopServer();
    }

    /**
     * Prefixes the mod's root command and runs it with the player's command source. The returned
     * int is whatever the command reports: setTeam A gives 1, yet setTeam B gives 0 although it
     * takes effect.
     */
    private int run(String command)
    {
        return game.server.m_129892_().m_230957_(game.player.m_20203_(), "ava " + command);
    }

    /**
     * Sets eu as side A and nrf as side B, and puts the test's "Player" on eu, so the player's
     * kills are credited to eu.
     */
    private void teams()
    {
        run("scoreboard setTeam A eu");
        run("scoreboard setTeam B nrf");
        board.m_6546_("Player", board.m_83489_("eu"));
    }

    /**
     * Adds a new player under the given name, puts it on nrf and deals it 100 damage from the test
     * player. The tests expect this to count as one kill for the player and for eu.
     */
    private void kill(String name)
    {
        ServerPlayer enemy = new ServerPlayer(game.server, level, name);
        game.server.m_6846_().placeNewPlayer(enemy, false);
        board.m_6546_(name, board.m_83489_("nrf"));
        enemy.m_6469_(DamageSource.m_19344_(game.player), 100);
    }

    /**
     * Counts entities of the type that also pass m_6084_, so removed soldiers or items drop out of
     * the count.
     */
    private long count(Class<? extends Entity> type)
    {
        return level.getEntityList().stream().filter(entity -> type.isInstance(entity) && entity.m_6084_()).count();
    }

    @Test
    void setTeamAssignsEachSideAndRejectsUnknownTeam()
    {
        assertEquals(1, run("scoreboard setTeam A eu"));
        // A 0 here does not mean failure: the next assertions show both sides were set.
        assertEquals(0, run("scoreboard setTeam B nrf"));
        assertEquals("eu", manager.teamA);
        assertEquals("nrf", manager.teamB);
        // An unknown team name answers with this chat line and, as the next assertion checks,
        // leaves side A as it was.
        assertEquals("Unknown team 'ghost'", game.type("/ava scoreboard setTeam A ghost").get(0));
        assertEquals("eu", manager.teamA);
    }

    @Test
    void clearScoreResetsTheTargetsStats()
    {
        teams();
        kill("Enemy");
        // A single kill of an nrf player gives the player a score of 1, so the reset below is
        // visible.
        assertEquals(1, manager.getPlayerStat(game.player).getScore());
        assertEquals(1, run("scoreboard clearScore Player"));
        assertEquals(0, manager.getPlayerStat(game.player).getScore());
    }

    @Test
    void updateMapDrawsTheBoxFromAboveWithTheDirectionOnTop()
    {
        level.m_46597_(new BlockPos(0, 64, 0), Blocks.f_50069_.m_49966_());
        level.m_46597_(new BlockPos(1, 65, 0), Blocks.f_49992_.m_49966_());
        level.m_46597_(new BlockPos(1, 64, 1), Blocks.f_50069_.m_49966_());
        // The box spans x 0 to 1 and z 0 to 1, so at scale 1 the map is 2 pixels wide and 4 long,
        // read row by row. The column at x 1, z 0 has a block at y 65 and gets its own value. The
        // column at x 0, z 1 is empty and gives 0.
        assertEquals(1, run("scoreboard updateMap 0 64 0 1 65 1 north 1 true true"));
        assertEquals(2, manager.getMapWidth());
        assertArrayEquals(new int[]{0xFF383838, 0xFFF7E9A3, 0, 0xFF383838}, manager.getMap());
        // With scale 2 and a different direction each side doubles to 4, giving 16 pixels. The
        // first row now starts with the value the y-65 column had, and the last pixel is
        // 0xFF000000 instead of 0.
        run("scoreboard updateMap 0 64 0 1 65 1 east 2 false false");
        assertEquals(4, manager.getMapWidth());
        assertEquals(4, manager.getMapHeight());
        assertArrayEquals(new int[]{0xFFF7E9A3, 0xFFF7E9A3, 0xFF707070, 0xFF707070}, Arrays.copyOfRange(manager.getMap(), 0, 4));
        assertEquals(0xFF000000, manager.getMap()[15]);
        // After a scale of 0 the map still has the 16 entries of the previous call, so this call
        // leaves the old map in place.
        run("scoreboard updateMap 0 64 0 1 65 1 north 0 true true");
        assertEquals(16, manager.getMap().length);
    }

    @Test
    void setSitePosMarksTheSitesForServerAndClient()
    {
        // The same two corners must reach both the server level's world data and the client
        // level's (f_91073_).
        assertEquals(1, run("scoreboard updateMap setSitePos 1 64 2 -3 70 4"));
        assertEquals(new BlockPos(1, 64, 2), AVAWorldData.getInstance(level).sitesMark.getA());
        assertEquals(new BlockPos(-3, 70, 4), AVAWorldData.getInstance(game.minecraft.f_91073_).sitesMark.getB());
    }

    @Test
    void runningModeRefusesSwitchAndReportsItself()
    {
        // Starting before any mode is chosen is refused, and isRunning keeps answering false.
        assertEquals(0, run("scoreboard gamemode setRunning true"));
        assertEquals(List.of("false"), game.type("/ava scoreboard gamemode isRunning"));
        // Choosing annihilation with 3 4 round time replies with its state: target 3, 4 players,
        // no scores and a timer named round on the time objective.
        assertEquals(List.of("annihilation{running=false, targetScore=3, maxPlayers=4, scores={}, timer=round@time}"), game.type("/ava scoreboard gamemode annihilation 3 4 round time"));
        assertEquals(1, run("scoreboard gamemode setRunning true"));
        assertEquals(List.of("true"), game.type("/ava scoreboard gamemode isRunning"));
        // While a mode runs, switching to demolish or to vanilla returns 0, and the mode stays
        // annihilation.
        assertEquals(0, run("scoreboard gamemode demolish 1 0 0 64 0 round time"));
        assertEquals(0, run("scoreboard gamemode vanilla"));
        assertSame(GameModes.ANNIHILATION, manager.getGamemode());
        // The timer may still be changed while running: round becomes other. A bad objective
        // answers with at least one chat line and leaves it unchanged.
        run("scoreboard gamemode setTimer other time");
        assertFalse(game.type("/ava scoreboard gamemode setTimer x nope").isEmpty());
        assertEquals(List.of("annihilation{running=true, targetScore=3, maxPlayers=4, scores={}, timer=other@time}"), game.type("/ava scoreboard gamemode detail"));
        run("scoreboard gamemode setRunning false");
        // Switching works again once the mode is stopped.
        assertEquals(1, run("scoreboard gamemode vanilla"));
    }

    @Test
    void annihilationCountsKillsByTeamAndEndsAtTarget()
    {
        teams();
        // With target score 2, the first kill leaves the mode running and the second reaches the
        // target and stops it. A tick follows each kill before the scores are read.
        run("scoreboard gamemode annihilation 2 4 round time");
        run("scoreboard gamemode setRunning true");
        kill("Enemy1");
        game.server.tickServer();
        assertEquals(1, GameModes.ANNIHILATION.getScore("eu"));
        assertTrue(GameModes.ANNIHILATION.isRunning());
        kill("Enemy2");
        game.server.tickServer();
        assertEquals(2, GameModes.ANNIHILATION.getScore("eu"));
        assertEquals(0, GameModes.ANNIHILATION.getScore("nrf"));
        assertFalse(GameModes.ANNIHILATION.isRunning());
    }

    @Test
    void timerCountsDownAndTimesTheGameOut()
    {
        // The mode is created with timer none and only gets the 1-second round timer through
        // setTimer.
        game.type("/ava timer add round time 1");
        run("scoreboard gamemode annihilation 5 4 none time");
        run("scoreboard gamemode setTimer round time");
        run("scoreboard gamemode setRunning true");
        Score left = board.m_83471_("round", board.m_83477_("time"));
        // 19 ticks leave 1 on the score and the 20th tick brings it to 0. So one second is 20
        // ticks here, and reaching 0 stops the mode.
        for (int i = 0; i < 19; i++)
            game.server.tickServer();
        assertEquals(1, left.m_83400_());
        assertTrue(GameModes.ANNIHILATION.isRunning());
        game.server.tickServer();
        assertEquals(0, left.m_83400_());
        assertFalse(GameModes.ANNIHILATION.isRunning());
    }

    @Test
    void demolishPlaysRoundsUntilTheTargetScore()
    {
        teams();
        game.type("/ava teamspawn add nrf 10 64 10 0 0 2");
        game.type("/ava timer add round time 1");
        // With target 2, starting drops one C4 item at the centre of block 5 64 5 and 3 soldiers
        // exist, as the asserts below check.
        assertEquals(1, run("scoreboard gamemode demolish 2 3 5 64 5 round time"));
        run("scoreboard gamemode setRunning true");
        ItemEntity c4 = (ItemEntity) level.getEntityList().stream().filter(ItemEntity.class::isInstance).findFirst().orElseThrow();
        assertSame(MiscItems.C4.get(), c4.m_32055_().m_41720_());
        assertEquals("(5.5, 64.0, 5.5)", c4.m_20182_().toString());
        assertEquals(3, count(SoldierEntity.class));
        // Letting the 1-second round run out (20 ticks) gives nrf the round, leaves a single live
        // item and keeps 3 soldiers.
        for (int i = 0; i < 20; i++)
            game.server.tickServer();
        assertEquals(1, GameModes.DEMOLISH.getScore("nrf"));
        assertEquals(1, count(ItemEntity.class));
        assertEquals(3, count(SoldierEntity.class));
        // Pausing the timer stops time from deciding this round. The player's placed C4 entity is
        // then ticked at most 801 times, until eu scores.
        game.type("/ava timer modify round time setPaused true");
        level.m_7967_(new C4Entity(level, game.player));
        for (int i = 0; i < 801 && GameModes.DEMOLISH.getScore("eu") == 0; i++)
            game.server.tickServer();
        assertEquals(1, GameModes.DEMOLISH.getScore("eu"));
        // At 1 to 1 the mode keeps going. After unpausing, the next timed-out round gives nrf its
        // second point, which meets target 2, stops the mode and leaves no live soldiers.
        assertTrue(GameModes.DEMOLISH.isRunning());
        game.type("/ava timer modify round time setPaused false");
        for (int i = 0; i < 20; i++)
            game.server.tickServer();
        assertEquals(2, GameModes.DEMOLISH.getScore("nrf"));
        assertFalse(GameModes.DEMOLISH.isRunning());
        assertEquals(0, count(SoldierEntity.class));
    }

    @Test
    void scoreboardSurvivesWorldSaveAndLoad()
    {
        // Sets every part the manager is checked for below: teams, the tracked time objective, a
        // player stat, a map and a running mode.
        teams();
        game.type("/ava timer add round time 30");
        kill("Enemy");
        run("scoreboard updateMap 0 64 0 1 64 0 north 1 false false");
        run("scoreboard gamemode annihilation 3 4 round time");
        run("scoreboard gamemode setRunning true");
        game.server.tickServer();
        // The mode's text form is kept so it can be compared after the reload.
        String saved = GameModes.ANNIHILATION.toString();
        level.m_8895_().m_78151_();
        // These changes come after the m_78151_ call, so the final assertion only passes if the
        // reloaded state replaces them.
        run("scoreboard gamemode setRunning false");
        run("scoreboard gamemode vanilla");
        run("scoreboard gamemode annihilation 9 9 other time");
        level.m_8895_().unload();
        AVACrossWorldData.clearServerInstance();
        // Clearing and asking again builds a different manager, so its fields must come from the
        // stored data, not from the old object.
        AVAScoreboardManager loaded = AVACrossWorldData.getInstance().scoreboardManager;
        assertNotSame(manager, loaded);
        assertEquals("nrf", loaded.teamB);
        assertTrue(loaded.trackedObjectives.contains("time"));
        assertEquals(1, loaded.getPlayerStat(game.player).getScore());
        assertArrayEquals(manager.getMap(), loaded.getMap());
        assertSame(GameModes.ANNIHILATION, loaded.getGamemode());
        assertEquals(saved, GameModes.ANNIHILATION.toString());
    }
}
