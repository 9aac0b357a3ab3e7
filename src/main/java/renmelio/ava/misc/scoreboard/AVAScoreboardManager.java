/*
 * Keeps the shared game state and converts it to and from one NBT tag. Player stats are created on
 * first lookup and keyed by UUID, and the game mode can only be swapped while it is not running.
 * tick drives the mode and, while any objective is tracked, the score sync. updateMap samples the
 * world column by column into a pixel array that replaces the stored map only once the array is
 * complete.
 */
package renmelio.ava.misc.scoreboard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

/**
 * The game being played: the two teams, each player's stats, the running game mode, the
 * objectives whose scores reach the clients, and a top-down map of the play area.
 */
public class AVAScoreboardManager
{
    /**
     * DemolishMode reads these fields directly to pick the winner of a round.
     */
    public String teamA = "";
    public String teamB = "";
    public final Set<String> trackedObjectives = new HashSet<>();
    private final Map<UUID, AVAPlayerStat> stats = new HashMap<>();
    private GameMode gamemode = GameModes.VANILLA;
    /**
     * The map starts empty at 0 by 0. It is stored row by row, with pixel (u, v) at v * mapWidth +
     * u.
     */
    private int[] map = new int[0];
    private int mapWidth;
    private int mapHeight;

    public void setTeamA(String teamA)
    {
        this.teamA = teamA;
    }

    public void setTeamB(String teamB)
    {
        this.teamB = teamB;
    }

    public Map<UUID, AVAPlayerStat> getStats()
    {
        return stats;
    }

    public AVAPlayerStat getPlayerStat(Player player)
    {
        // A player with no entry gets a zeroed stat that is stored, so the returned object can be
        // updated in place.
        return stats.computeIfAbsent(player.m_20148_(), uuid -> new AVAPlayerStat());
    }

    public GameMode getGamemode()
    {
        return gamemode;
    }

    /**
     * A running mode must be stopped before another one is chosen.
     */
    public boolean setGamemode(GameMode gamemode)
    {
        // While the current mode runs, it stays in place and false is returned.
        if (this.gamemode.isRunning())
            return false;
        this.gamemode = gamemode;
        return true;
    }

    public int[] getMap()
    {
        return map;
    }

    public int getMapWidth()
    {
        return mapWidth;
    }

    public int getMapHeight()
    {
        return mapHeight;
    }

    /**
     * Draws the area between the two corners from above into the map, with the given direction at
     * the top and scale pixels a block. Each pixel is the map colour of the highest block of its
     * column, darker the lower it lies when height sensitive; a column of air is left clear when
     * transparentAir is set, else black. False when the map would have no pixels.
     */
    public boolean updateMap(ServerLevel world, BlockPos from, BlockPos to, Direction direction, float scale, boolean heightSensitive, boolean transparentAir)
    {
        BlockPos min = AVACommonUtil.minPos(from, to), max = AVACommonUtil.maxPos(from, to);
        int upX = direction.m_122429_(), upZ = direction.m_122431_();
        // The right vector is the up vector turned a quarter turn, from (upX, upZ) to (-upZ, upX).
        // With upX = 0 and upZ = -1 this gives rightX = 1, so image columns run along x and rows
        // along z.
        int rightX = -upZ, rightZ = upX;
        // Each span counts blocks along the axis its vector uses, including both corners. For
        // example, x from 3 to 12 gives 10, and at scale 2 that becomes 20 pixels.
        int spanRight = rightX != 0 ? max.m_123341_() - min.m_123341_() + 1 : max.m_123343_() - min.m_123343_() + 1;
        int spanDown = upX != 0 ? max.m_123341_() - min.m_123341_() + 1 : max.m_123343_() - min.m_123343_() + 1;
        int width = (int) (spanRight * scale), height = (int) (spanDown * scale);
        // A scale that truncates either size to 0, such as 10 blocks at 0.05, returns false before
        // any block is read and keeps the old map.
        if (width <= 0 || height <= 0)
            return false;
        // Picks the top-left corner of the image. With rightX = 1 and upZ = -1, x0 is the minimum
        // x and z0 the minimum z, and then x = x0 + a and z = z0 + b.
        int x0 = rightX > 0 || upX < 0 ? min.m_123341_() : max.m_123341_();
        int z0 = rightZ > 0 || upZ < 0 ? min.m_123343_() : max.m_123343_();
        int[] pixels = new int[width * height];
        for (int v = 0; v < height; v++)
            for (int u = 0; u < width; u++)
            {
                // Each block spans scale pixels, so at scale 2 the pixel u = 5 samples block a =
                // 2.
                int a = (int) (u / scale), b = (int) (v / scale);
                int x = x0 + rightX * a - upX * b, z = z0 + rightZ * a - upZ * b;
                // 0 is a fully clear pixel and 0xFF000000 is opaque black. The column scan
                // overwrites this default at the first block it stops on.
                pixels[v * width + u] = transparentAir ? 0 : 0xFF000000;
                // Scans from the top of the region down and stops at the first state that fails
                // m_60795_, so only the highest such block in the column sets the pixel.
                for (int y = max.m_123342_(); y >= min.m_123342_(); y--)
                {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = world.m_8055_(pos);
                    if (!state.m_60795_())
                    {
                        int colour = state.m_60780_(world, pos).f_76396_;
                        if (heightSensitive)
                            colour = shade(colour, 0.5F + 0.5F * (y - min.m_123342_()) / Math.max(1, max.m_123342_() - min.m_123342_()));
                        // shade drops the top byte, so full opacity is ORed in here.
                        pixels[v * width + u] = 0xFF000000 | colour;
                        break;
                    }
                }
            }
        // The stored map and its size are replaced together, only after every pixel is filled.
        map = pixels;
        mapWidth = width;
        mapHeight = height;
        return true;
    }

    private static int shade(int colour, float factor)
    {
        // Scales each 8-bit channel and repacks them without alpha, so 0x804020 at 0.5 gives
        // 0x402010.
        int r = (int) ((colour >> 16 & 255) * factor), g = (int) ((colour >> 8 & 255) * factor), b = (int) ((colour & 255) * factor);
        return r << 16 | g << 8 | b;
    }

    public void setMap(int[] map, int width, int height)
    {
        this.map = map;
        this.mapWidth = width;
        this.mapHeight = height;
    }

    /**
     * Runs the game mode, and sends the tracked objectives' scores to the clients once a second.
     */
    public void tick(ServerLevel world)
    {
        gamemode.tick(world);
        if (!trackedObjectives.isEmpty() && world.m_7654_().m_129921_() % 20 == 0)
            SyncDataMessage.timer();
    }

    public CompoundTag serializeGamemode()
    {
        CompoundTag compound = gamemode.serializeNBT();
        // The mode's own tag gets a name key. deserializeGamemode reads that key first to choose
        // the mode through GameModes.byName, then lets the mode read the rest.
        DataTypes.STRING.write(compound, "name", gamemode.getName());
        return compound;
    }

    public void deserializeGamemode(CompoundTag compound)
    {
        gamemode = GameModes.byName(DataTypes.STRING.read(compound, "name"));
        gamemode.deserializeNBT(compound);
    }

    public CompoundTag serializeStats()
    {
        CompoundTag compound = new CompoundTag();
        stats.forEach((uuid, stat) -> compound.m_128365_(uuid.toString(), stat.serializeNBT()));
        return compound;
    }

    public void deserializeStats(CompoundTag compound)
    {
        // The map is cleared first, so a player missing from the tag loses their stat. A key that
        // is not a UUID string makes UUID.fromString throw IllegalArgumentException.
        stats.clear();
        for (String key : compound.m_128431_())
            stats.put(UUID.fromString(key), new AVAPlayerStat(compound.m_128469_(key)));
    }

    public CompoundTag serializeNBT()
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.STRING.write(compound, "teamA", teamA);
        DataTypes.STRING.write(compound, "teamB", teamB);
        ListTag objectives = new ListTag();
        trackedObjectives.forEach(objective -> objectives.add(StringTag.m_129297_(objective)));
        compound.m_128365_("trackedObjectives", objectives);
        compound.m_128365_("stats", serializeStats());
        compound.m_128365_("gamemode", serializeGamemode());
        // The map is stored as an int array with its width and height beside it, since the array
        // alone does not keep its shape.
        compound.m_128385_("map", map);
        DataTypes.INT.write(compound, "mapWidth", mapWidth);
        DataTypes.INT.write(compound, "mapHeight", mapHeight);
        return compound;
    }

    public void deserializeNBT(CompoundTag compound)
    {
        teamA = DataTypes.STRING.read(compound, "teamA");
        teamB = DataTypes.STRING.read(compound, "teamB");
        trackedObjectives.clear();
        for (Tag objective : compound.m_128437_("trackedObjectives", Tag.TAG_STRING))
            trackedObjectives.add(((StringTag) objective).m_7916_());
        deserializeStats(compound.m_128469_("stats"));
        deserializeGamemode(compound.m_128469_("gamemode"));
        setMap(compound.m_128465_("map"), DataTypes.INT.read(compound, "mapWidth"), DataTypes.INT.read(compound, "mapHeight"));
    }
}
