/*
 * Runs /ava configuration commands on a freshly started game and checks the server config values
 * they change. Each test types commands as the default player and compares the reply lines. It
 * then reads the config entries back to confirm that only the named value moved, and that rejected
 * or unauthorised input leaves the stored value as it was.
 */
package renmelio.ava.misc.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renmelio.ava.misc.config.AVAServerConfig;

class ConfigCommandsTest
{
    private Main game;

    @BeforeEach
    void start()
    {
        // A new game is started for each test, but the static config values are not reset here, so
        // each test first sets any value it later compares against.
        game = Main.start();
    }

    @Test
    void siteSetsOnlyTheNamedSite()
    {
        // B height starts at 5 so the later change to -1 can be seen. Reading A radius again at
        // the end shows that the site b command did not touch site A.
        AVAServerConfig.B_SITE_HEIGHT.set(5);
        assertEquals(List.of("Set Site A radius to 10"), game.type("/ava site a radius 10"));
        assertEquals(10, AVAServerConfig.A_SITE_RADIUS.get());
        assertEquals(List.of("Set Site B height to -1"), game.type("/ava site b height -1"));
        assertEquals(-1, AVAServerConfig.B_SITE_HEIGHT.get());
        assertEquals(10, AVAServerConfig.A_SITE_RADIUS.get());
    }

    @Test
    void siteRejectsUnknownSiteAndOutOfRangeValue()
    {
        // A known radius of 20 is set first, and both rejected commands after it must leave that
        // 20 in place. The unknown site c fails argument parsing, and 500 fails the range check,
        // whose upper bound is 75.
        game.type("/ava site a radius 20");
        assertEquals("Incorrect argument for command", game.type("/ava site c radius 10").get(0));
        assertEquals("Integer must not be more than 75, found 500", game.type("/ava site a radius 500").get(0));
        assertEquals(20, AVAServerConfig.A_SITE_RADIUS.get());
    }

    @Test
    void competitiveModeTogglesBothValues()
    {
        game.type("/ava enableCompetitiveMode true");
        assertTrue(AVAServerConfig.isCompetitiveModeActivated());
        // Turning the mode off must clear COMPETITIVE_MODE_2 as well, not just make the combined
        // check return false.
        game.type("/ava enableCompetitiveMode false");
        assertFalse(AVAServerConfig.isCompetitiveModeActivated());
        assertFalse(AVAServerConfig.COMPETITIVE_MODE_2.get());
    }

    @Test
    void restrictedMovementReturnsNewState()
    {
        ServerPlayer player = game.player;
        // The command is run directly on the player's command source so its integer result is
        // visible. It returns the new state as a number: 1 after enabling and 0 after disabling.
        assertEquals(1, game.server.m_129892_().m_230957_(player.m_20203_(), "/ava restrictedMovement true"));
        assertTrue(AVAServerConfig.AVA_RESTRICTED_MOVEMENT.get());
        assertEquals(0, game.server.m_129892_().m_230957_(player.m_20203_(), "/ava restrictedMovement false"));
        assertFalse(AVAServerConfig.AVA_RESTRICTED_MOVEMENT.get());
    }

    @Test
    void configCommandsNeedOperator()
    {
        // A second player is added without operator rights. After the operator sets radius 30, the
        // guest's radius 40 and competitive-mode commands must have no effect.
        ServerPlayer guest = new ServerPlayer(game.server, game.server.m_129783_(), "Guest");
        game.server.m_6846_().placeNewPlayer(guest, false);
        game.type("/ava site a radius 30");
        game.server.m_129892_().m_230957_(guest.m_20203_(), "/ava site a radius 40");
        game.server.m_129892_().m_230957_(guest.m_20203_(), "/ava enableCompetitiveMode true");
        assertEquals(30, AVAServerConfig.A_SITE_RADIUS.get());
        assertFalse(AVAServerConfig.isCompetitiveModeActivated());
    }
}
