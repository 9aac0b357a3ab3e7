/*
 * A single message class carries eight kinds of server-to-client update. Each static sender builds
 * a compound tag, pairs it with a type code and sends it through AVAPackets, to all players, to
 * one player, or to one dimension. encode writes the type and then the tag. On the client, run
 * switches on the type and applies the tag to one of several targets: the scoreboard manager, the
 * cross-world timers and scoreboard, the static broadcast fields, the local player's PlayerAction
 * capability, or the level's AVAWorldData. The keys a sender writes must match those its case
 * reads.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

import renmelio.ava.misc.Timer;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.cap.PlayerAction;
import renmelio.ava.misc.scoreboard.AVAScoreboardManager;
import renmelio.ava.util.data.DataTypes;

/**
 * Small pieces of server state for the clients: the game mode, the timers with the tracked
 * objectives' scores, a broadcast text, the players' stats, a screen shake, a flash, a shot's
 * recoil, and a shot's trail with the hole it leaves.
 */
public class SyncDataMessage
{
    /**
     * These codes are the wire value of type. A new kind needs a code, a sender and a case in run,
     * and both ends must agree on the numbers.
     */
    private static final int GAMEMODE = 0, TIMER = 1, BROADCAST_TEXT = 2, SCOREBOARD_SCORE = 3, SCREEN_SHAKE = 4, FLASH = 5, RECOIL = 6, BULLET = 7;
    /**
     * The text last broadcast, shown on the client until its ticks run out.
     */
    public static Component BROADCAST = Component.m_237119_();
    /**
     * Set on the client from the message's duration. Nothing in this class counts it down.
     */
    public static int BROADCAST_TICKS;
    /**
     * One of the codes above; it selects which case in run applies the tag.
     */
    private final int type;
    private final CompoundTag compound;

    private SyncDataMessage(int type, CompoundTag compound)
    {
        this.type = type;
        this.compound = compound;
    }

    /**
     * Goes to every connected player through send.
     */
    public static void gamemode()
    {
        send(GAMEMODE, AVACrossWorldData.getInstance().scoreboardManager.serializeGamemode());
    }

    /**
     * Packs the timer list under "timers". Under "objectives" it adds one sub-tag per tracked
     * objective name, mapping each score owner to its int score. For example, a tracked "kills"
     * with owners A at 3 and B at 5 becomes objectives.kills = {A: 3, B: 5}.
     */
    public static void timer()
    {
        CompoundTag compound = new CompoundTag();
        compound.m_128365_("timers", Timer.write(AVACrossWorldData.getInstance().timers));
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        CompoundTag objectives = new CompoundTag();
        // Without a running server, the objectives tag stays empty but is still sent along with
        // the timers. A tracked name with no objective is skipped.
        if (server != null)
            for (String name : AVACrossWorldData.getInstance().scoreboardManager.trackedObjectives)
            {
                Objective objective = server.m_129896_().m_83477_(name);
                if (objective == null)
                    continue;
                CompoundTag scores = new CompoundTag();
                server.m_129896_().m_83498_(objective).forEach(score -> DataTypes.INT.write(scores, score.m_83405_(), score.m_83400_()));
                objectives.m_128365_(name, scores);
            }
        compound.m_128365_("objectives", objectives);
        send(TIMER, compound);
    }

    /**
     * If key is true, text is a translation key; if false, it is shown literally. duration is the
     * number of ticks stored in BROADCAST_TICKS.
     */
    public static void broadcastText(String text, boolean key, int duration)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.STRING.write(compound, "text", text);
        DataTypes.BOOLEAN.write(compound, "key", key);
        DataTypes.INT.write(compound, "duration", duration);
        send(BROADCAST_TEXT, compound);
    }

    public static void scoreboardScore()
    {
        send(SCOREBOARD_SCORE, AVACrossWorldData.getInstance().scoreboardManager.serializeStats());
    }

    /**
     * Sent to this player only. The client replaces its shake value with this one rather than
     * adding to it.
     */
    public static void screenShake(ServerPlayer player, float shake)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.FLOAT.write(compound, "shake", shake);
        AVAPackets.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataMessage(SCREEN_SHAKE, compound));
    }

    /**
     * The player is blinded for the given ticks, unless a longer flash is still running.
     */
    public static void flash(ServerPlayer player, int duration)
    {
        // The client keeps the larger of this duration and the flash it is already running.
        CompoundTag compound = new CompoundTag();
        DataTypes.INT.write(compound, "flash", duration);
        AVAPackets.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataMessage(FLASH, compound));
    }

    /**
     * Sent to this player only. The client adds the value to its current recoil, so two messages
     * of 1.5 raise it by 3.0.
     */
    public static void recoil(ServerPlayer player, float recoil)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.FLOAT.write(compound, "recoil", recoil);
        AVAPackets.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataMessage(RECOIL, compound));
    }

    /**
     * To the level's players: a shot from one point to where it ended, and the block face it
     * ended on, if any.
     */
    public static void bullet(Level world, Vec3 from, Vec3 to, @Nullable BlockHitResult hole)
    {
        // The tag holds the two vectors, and also "hole" and "face" when the shot hit a block. run
        // checks for "hole" to decide whether to add a hole.
        CompoundTag compound = new CompoundTag();
        putVec(compound, "from", from);
        putVec(compound, "to", to);
        if (hole != null)
        {
            compound.m_128365_("hole", NbtUtils.m_129224_(hole.m_82425_()));
            DataTypes.INT.write(compound, "face", hole.m_82434_().ordinal());
        }
        // Goes to every player in the level's dimension, not only to the shooter.
        AVAPackets.INSTANCE.send(PacketDistributor.DIMENSION.with(world::m_46472_), new SyncDataMessage(BULLET, compound));
    }

    /**
     * Stores the vector as three doubles under key plus "x", "y" and "z", for example "fromx".
     * getVec must be called with the same key.
     */
    private static void putVec(CompoundTag compound, String key, Vec3 vec)
    {
        DataTypes.DOUBLE.write(compound, key + "x", vec.f_82479_);
        DataTypes.DOUBLE.write(compound, key + "y", vec.f_82480_);
        DataTypes.DOUBLE.write(compound, key + "z", vec.f_82481_);
    }

    private static Vec3 getVec(CompoundTag compound, String key)
    {
        return new Vec3(DataTypes.DOUBLE.read(compound, key + "x"), DataTypes.DOUBLE.read(compound, key + "y"), DataTypes.DOUBLE.read(compound, key + "z"));
    }

    /**
     * Used by the four senders that reach every player.
     */
    private static void send(int type, CompoundTag compound)
    {
        AVAPackets.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncDataMessage(type, compound));
    }

    public static void encode(SyncDataMessage msg, FriendlyByteBuf packetBuffer)
    {
        packetBuffer.writeInt(msg.type);
        // The type comes before the tag, and decode reads them in the same order.
        packetBuffer.m_130079_(msg.compound);
    }

    public static SyncDataMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new SyncDataMessage(packetBuffer.readInt(), packetBuffer.m_130260_());
    }

    public static void handle(SyncDataMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(SyncDataMessage message)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        AVAScoreboardManager manager = AVACrossWorldData.getInstance().scoreboardManager;
        CompoundTag compound = message.compound;
        switch (message.type)
        {
            case GAMEMODE -> manager.deserializeGamemode(compound);
            case TIMER ->
            {
                // The client's timer list is cleared and then refilled, so each message replaces
                // the whole list.
                AVACrossWorldData.getInstance().timers.clear();
                AVACrossWorldData.getInstance().timers.addAll(Timer.read(compound.m_128437_("timers", 10)));
                // The timers are already applied at this point. Without a level, the return ends
                // run and skips only the scores.
                if (minecraft.f_91073_ == null)
                    return;
                Scoreboard scoreboard = minecraft.f_91073_.m_6188_();
                CompoundTag objectives = compound.m_128469_("objectives");
                for (String name : objectives.m_128431_())
                {
                    Objective objective = scoreboard.m_83477_(name);
                    CompoundTag scores = objectives.m_128469_(name);
                    // Objectives the client's scoreboard does not have are skipped. For the ones
                    // it has, each owner's score is set to the sent value, not added to it.
                    if (objective != null)
                        for (String owner : scores.m_128431_())
                            scoreboard.m_83471_(owner, objective).m_83402_(DataTypes.INT.read(scores, owner));
                }
            }
            case BROADCAST_TEXT ->
            {
                String text = DataTypes.STRING.read(compound, "text");
                // A true key turns the text into a translatable component; otherwise it is shown
                // literally.
                BROADCAST = DataTypes.BOOLEAN.read(compound, "key") ? Component.m_237115_(text) : Component.m_237113_(text);
                BROADCAST_TICKS = DataTypes.INT.read(compound, "duration");
            }
            case SCOREBOARD_SCORE -> manager.deserializeStats(compound);
            case SCREEN_SHAKE ->
            {
                // Each player-side case needs a local player and drops the update without one.
                if (minecraft.f_91074_ != null)
                    PlayerAction.getCap(minecraft.f_91074_).setShake(DataTypes.FLOAT.read(compound, "shake"));
            }
            case FLASH ->
            {
                // The larger value wins. For example, 20 ticks arriving while 40 remain leaves 40,
                // and 60 arriving replaces it.
                if (minecraft.f_91074_ != null)
                    PlayerAction.getCap(minecraft.f_91074_).setFlashDuration(Math.max(DataTypes.INT.read(compound, "flash"), PlayerAction.getCap(minecraft.f_91074_).getFlashDuration()));
            }
            case RECOIL ->
            {
                // The received amount is added to the current recoil.
                if (minecraft.f_91074_ != null)
                    PlayerAction.getCap(minecraft.f_91074_).setRecoil(PlayerAction.getCap(minecraft.f_91074_).getRecoil() + DataTypes.FLOAT.read(compound, "recoil"));
            }
            case BULLET ->
            {
                if (minecraft.f_91073_ == null)
                    return;
                AVAWorldData data = AVAWorldData.getInstance(minecraft.f_91073_);
                // The shot's end point is also the hit location given to the hole.
                Vec3 to = getVec(compound, "to");
                data.addBulletTrail(getVec(compound, "from"), to);
                // The face was sent as a Direction ordinal and is read back by indexing
                // Direction.values(). The block position is rebuilt from the "hole" tag.
                if (compound.m_128441_("hole"))
                    data.addBulletHole(new BlockHitResult(to, Direction.values()[DataTypes.INT.read(compound, "face")], NbtUtils.m_129239_(compound.m_128469_("hole")), false), null);
            }
        }
    }
}
