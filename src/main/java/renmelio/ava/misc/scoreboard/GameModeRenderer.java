/*
 * Draws the game-mode HUD each frame from the scoreboard manager held by the shared
 * AVACrossWorldData instance. The minimap is drawn whenever the mode is running, and the vanilla
 * mode stops there. A ScoredTeamMode adds a banner at the top centre with the mode name, target
 * score, both scores, team names, player counts and team icons. Banner x values are offsets from
 * the screen centre, with team A on the left and team B on the right.
 */
package renmelio.ava.misc.scoreboard;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import renmelio.ava.competitive_mode.CompetitiveUI;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.Pair;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.util.AVAClientUtil;

public class GameModeRenderer
{
    /**
     * Each pair holds a team's plain texture and its _enemy texture, and Pair.or chooses between
     * them by whether the viewer is on that team.
     */
    private static final Pair<ResourceLocation, ResourceLocation> EU = Pair.of(new ResourceLocation("ava", "textures/overlay/eu.png"), new ResourceLocation("ava", "textures/overlay/eu_enemy.png"));
    private static final Pair<ResourceLocation, ResourceLocation> NRF = Pair.of(new ResourceLocation("ava", "textures/overlay/nrf.png"), new ResourceLocation("ava", "textures/overlay/nrf_enemy.png"));

    public static void renderHUD(Minecraft minecraft, Level world, Player player, ForgeGui gui, Font font, PoseStack stack, float partialTicks, int screenWidth, int screenHeight)
    {
        AVAScoreboardManager scoreboard = AVACrossWorldData.getInstance().scoreboardManager;
        GameMode mode = scoreboard.getGamemode();
        // The map is drawn before the mode checks, so the vanilla return below doesn't suppress
        // it.
        if (mode.isRunning())
            renderMap(stack, scoreboard);
        if (mode == GameModes.VANILLA)
            return;
        else if (mode instanceof ScoredTeamMode m)
        {
            // This entry is closed only at the end of the branch, so with the translate below
            // every x in the branch is measured from the screen centre.
            stack.m_85836_();
            stack.m_252880_(screenWidth / 2F, 0, 0);
            // -1 means the player belongs to neither team, so no highlight is drawn
            int offset00 = -1;
            // The highlight is centred 36 left of centre for team A and 36 right for team B.
            if (player.m_20031_(m.getTeamA(world)))
                offset00 = -36;
            else if (player.m_20031_(m.getTeamB(world)))
                offset00 = 36;
            if (offset00 != -1)
            {
                // Two yellow trapezoids, each built from two gradient halves of h/2 = 2.5. The
                // upper one spans y 6 to 11 and narrows from half-width 26 to 22; the lower one
                // spans y 17 to 22 and narrows from 19 to 15. For team A the top edge runs from x
                // -62 to -10.
                int wTop = 26, wBot = 22;
                int wTop2 = 19, wBot2 = 15;
                int y = 6;
                int y2 = y + 11;
                int h = 5;
                AVAClientUtil.fillGradient(stack, offset00 - wTop, y, offset00 + wTop, y, offset00 - wBot - 2, y + h / 2F, offset00 + wBot + 2, y + h / 2F, gui.m_93252_(), AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG.getRGB(), AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG.getRGB(), Direction.SOUTH);
                AVAClientUtil.fillGradient(stack, offset00 - wTop + 2, y + h / 2F, offset00 + wTop - 2, y + h / 2F, offset00 - wBot, y + h, offset00 + wBot, y + h, gui.m_93252_(), AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG.getRGB(), AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG_TRANSPARENT.getRGB(), Direction.SOUTH);

                AVAClientUtil.fillGradient(stack, offset00 - wTop2, y2, offset00 + wTop2, y2, offset00 - wBot2 - 2, y2 + h / 2F, offset00 + wBot2 + 2, y2 + h / 2F, gui.m_93252_(), AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG.getRGB(), AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG_TRANSPARENT.getRGB(), Direction.NORTH);
                AVAClientUtil.fillGradient(stack, offset00 - wTop2 + 2, y2 + h / 2F, offset00 + wTop2 - 2, y2 + h / 2F, offset00 - wBot2, y2 + h, offset00 + wBot2, y2 + h, gui.m_93252_(), AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG.getRGB(), AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG.getRGB(), Direction.NORTH);
            }

            // The green bar runs from x -70 to 70, fades in over y 6 to 11, is solid to 19 and
            // fades out by 25.
            int w = 70;
            CompetitiveUI.drawLine(stack, -w, 6, w, 6.5F);
            AVAClientUtil.fillGradient(stack, -w, 6, w, 11, gui.m_93252_(), AVAConstants.AVA_COMPETITIVE_UI_GREEN_BG.getRGB(), AVAConstants.AVA_COMPETITIVE_UI_GREEN_BG_TRANSPARENT.getRGB(), Direction.NORTH);
            AVAClientUtil.fillCoord(stack, -w, 11, w, 19, AVAConstants.AVA_COMPETITIVE_UI_GREEN_BG.getRGB());
            AVAClientUtil.fillGradient(stack, -w, 19, w, 25, gui.m_93252_(), AVAConstants.AVA_COMPETITIVE_UI_GREEN_BG.getRGB(), AVAConstants.AVA_COMPETITIVE_UI_GREEN_BG_TRANSPARENT.getRGB(), Direction.SOUTH);

            stack.m_85836_();
            int offset0 = 76;
            float scale0 = 0.65F;
            stack.m_85841_(scale0, scale0, scale0);
            // At scale 0.65, offset0 of 76 puts the text about 49 units from centre.
            GuiComponent.m_93215_(stack, font, Component.m_237115_("ava.scoreboard.gamemode." + m.getName()), -offset0, 0,  AVAConstants.AVA_HUD_COLOUR_WHITE.getRGB());
            GuiComponent.m_93215_(stack, font,  Component.m_237110_("ava.scoreboard.gamemode." + m.getName() + "_target", m.getTargetScore()), offset0, 0, AVAConstants.AVA_HUD_COLOUR_WHITE.getRGB());
            stack.m_85849_();

            stack.m_85836_();
            int offset = 10;
            float scale = 1.7F;
            // Scores are stretched to 1.95 wide by 1.7 tall. Team A's score is right-aligned by
            // subtracting its text width, so it ends 10 scaled units left of centre, mirroring
            // team B's score, which starts 10 to the right.
            stack.m_85841_(scale + 0.25F, scale, scale);
            String t = String.valueOf(m.getScore(scoreboard.teamA));
            GuiComponent.m_93236_(stack, minecraft.f_91062_, t, -offset - font.m_92895_(t), 4, -1);
            GuiComponent.m_93236_(stack, minecraft.f_91062_, String.valueOf(m.getScore(scoreboard.teamB)), offset, 4, -1);
            stack.m_85849_();

            stack.m_85836_();
            int offset2 = 65;
            float scale2 = 0.9F;
            stack.m_85841_(scale2, scale2, scale2);
            Component t2 = m.getTeamA(world).m_83364_();
            // Team A's name uses the same right-alignment and ends 65 scaled units left of centre.
            GuiComponent.m_93243_(stack, minecraft.f_91062_, t2, -offset2 - font.m_92852_(t2), 11, -1);
            GuiComponent.m_93243_(stack, minecraft.f_91062_, m.getTeamB(world).m_83364_(), offset2, 11, -1);
            stack.m_85849_();

            int offset3 = 58;
            int w2 = 7;
            // The gray boxes are 7 wide, from 58 to 65 out on each side. The counts drawn below at
            // scale 0.75 and offset 82 land at ±61.5, inside them.
            GuiComponent.m_93172_(stack, -offset3 - w2, 18, -offset3, 23, AVAConstants.AVA_COMPETITIVE_UI_GRAY.getRGB());
            GuiComponent.m_93172_(stack, offset3, 18, offset3 + w2, 23, AVAConstants.AVA_COMPETITIVE_UI_GRAY.getRGB());

            stack.m_85836_();
            float scale3 = 0.75F;
            stack.m_85841_(scale3, scale3, scale3);
            int offset4 = 82;
            GuiComponent.m_93208_(stack, font, String.valueOf(m.getTeamA(world).m_6809_().size()), -offset4, 23, -1);
            GuiComponent.m_93208_(stack, font, String.valueOf(m.getTeamB(world).m_6809_().size()), offset4, 23, -1);
            stack.m_85849_();

            int offset5 = 35;
            int s = 22;
            int y = 4;
            // Transparency is on only for the two icons: team A's spans x -57 to -35 and team B's
            // spans 35 to 57, both over y 4 to 26.
            AVAClientUtil.drawTransparent(true);
            AVAClientUtil.blit(stack, Pair.or(EU, player.m_20031_(m.getTeamA(world))), -offset5 - s, y, -offset5, y + s);
            AVAClientUtil.blit(stack, Pair.or(NRF, player.m_20031_(m.getTeamB(world))), offset5, y, offset5 + s, y + s);
            AVAClientUtil.drawTransparent(false);

            stack.m_85849_();
        }
    }

    /**
     * The map of the play area in the top left corner, a square of two units a cell; transparent
     * cells are left out.
     */
    private static void renderMap(PoseStack stack, AVAScoreboardManager scoreboard)
    {
        // The map is a row-major array of colours with width cells per row, and a cell is drawn
        // only if its top byte is nonzero. For width 10, index 23 is column 3, row 2, drawn from
        // (11, 9) to (13, 11) after the 5-unit margin.
        int[] map = scoreboard.getMap();
        int width = scoreboard.getMapWidth(), size = 2;
        for (int i = 0; i < map.length; i++)
            if (map[i] >>> 24 != 0)
                GuiComponent.m_93172_(stack, 5 + i % width * size, 5 + i / width * size, 5 + (i % width + 1) * size, 5 + (i / width + 1) * size, map[i]);
    }
}
