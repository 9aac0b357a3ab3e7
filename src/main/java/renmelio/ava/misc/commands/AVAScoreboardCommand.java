/*
 * Builds the operator command tree that configures the scoreboard state shared across worlds: team
 * slots, per-player stat resets, the captured map and site markers, and the active game mode with
 * its parameters. Each executor reads its arguments from the context and changes
 * AVACrossWorldData's scoreboardManager, the per-world AVAWorldData, or a GameModes constant
 * directly. It then pushes the change to clients through a sync call or a packet. Several branches
 * repeat the same literal, such as "gamemode" or "updateMap"; Brigadier merges children with the
 * same name, so they end up as one subtree. register only returns the builder, and the caller must
 * attach it.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ObjectiveArgument;
import net.minecraft.commands.arguments.TeamArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.network.PacketDistributor;

import renmelio.ava.events.AVAPlayerEvent;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.SitePosMessage;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.misc.packets.UpdateScoreboardMapMessage;
import renmelio.ava.misc.scoreboard.AVAPlayerStat;
import renmelio.ava.misc.scoreboard.GameMode;
import renmelio.ava.misc.scoreboard.GameModes;

public class AVAScoreboardCommand
{
    /**
     * Each entry gets its own setTeam child. In the executor, "A" selects team A and any other
     * name selects team B.
     */
    private static final String[] TEAMS = {"A", "B"};

    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // The requires predicate on this root applies to every branch added below it, so no
        // subcommand repeats the check.
        LiteralArgumentBuilder<CommandSourceStack> builder =  Commands.m_82127_("scoreboard").requires(player -> player.m_6761_(2));
        // The loop adds a setTeam literal once per team name; Brigadier merges the two setTeam
        // nodes into one node with an A child and a B child.
        for (String teamName : TEAMS)
            builder.then(Commands.m_82127_("setTeam")
                .then(Commands.m_82127_(teamName)
                    .then(Commands.m_82129_("team", TeamArgument.m_112088_()).executes(context ->
                    {
                        AVACrossWorldData cap = AVACrossWorldData.getInstance();
                        PlayerTeam team = TeamArgument.m_112091_(context, "team");
                        // teamName is captured from the loop variable, so each lambda remembers
                        // which slot its branch belongs to.
                        boolean aTeam = teamName.equals("A");
                        if (aTeam)
                        {
                            cap.scoreboardManager.setTeamA(team.m_5758_());
                        }
                        else
                        {
                            cap.scoreboardManager.setTeamB(team.m_5758_());
                        }
                        // The change is only on the server until this sync runs, so clients would
                        // otherwise keep the old team assignment.
                        AVAPlayerEvent.syncCrossWorldCapWithClients();
                        // The result tells which slot was written, not whether it succeeded: A
                        // gives 1, B gives 0.
                        return aTeam ? 1 : 0;
                    }))));
        builder.then(Commands.m_82127_("clearScore")
           .then(Commands.m_82129_("players", EntityArgument.m_91470_())
           .executes(context ->
           {
               AVACrossWorldData cap = AVACrossWorldData.getInstance();
               Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "players");
               for (ServerPlayer player : players)
               {
                   // put overwrites an existing entry or adds a new one, so a player without stats
                   // also ends up with an empty AVAPlayerStat.
                   cap.scoreboardManager.getStats().put(player.m_20148_(), new AVAPlayerStat());
               }
               AVAPlayerEvent.syncCrossWorldCapWithClients();
               // The result is the number of targeted players; for example, three matched players
               // return 3.
               return players.size();
           })));
        // one updateMap branch per horizontal facing direction
        Direction.Plane.HORIZONTAL.m_122557_().forEach(direction -> builder.then(Commands.m_82127_("updateMap")
            .then(Commands.m_82129_("from", BlockPosArgument.m_118239_())
            .then(Commands.m_82129_("to", BlockPosArgument.m_118239_())
            .then(Commands.m_82127_(direction.m_122433_())
            .then(Commands.m_82129_("scale", FloatArgumentType.floatArg(0))
            .then(Commands.m_82129_("heightSensitive", BoolArgumentType.bool())
            .then(Commands.m_82129_("transparentAir", BoolArgumentType.bool()).executes(context ->
            {
                // The world comes from the command source, and scale is at least 0 because of
                // floatArg(0). The facing comes from the loop branch rather than from a parsed
                // argument.
                AVACrossWorldData.getInstance().scoreboardManager
                    .updateMap
                        (
                        context.getSource().m_81372_(),
                        BlockPosArgument.m_174395_(context, "from"),
                        BlockPosArgument.m_174395_(context, "to"),
                        direction,
                        FloatArgumentType.getFloat(context, "scale"),
                        BoolArgumentType.getBool(context, "heightSensitive"), BoolArgumentType.getBool(context, "transparentAir")
                        );
                // The map is rebuilt on the server first; this packet then goes to every connected
                // client, whatever world they are in.
                AVAPackets.INSTANCE.send(PacketDistributor.ALL.noArg(), new UpdateScoreboardMapMessage());
                return 1;
            })))))))));
        // setSitePos sits under the same updateMap literal as the direction branches, and the
        // merge keeps both kinds of children.
        builder.then(Commands.m_82127_("updateMap")
                .then(Commands.m_82127_("setSitePos")
                .then(Commands.m_82129_("aPos", BlockPosArgument.m_118239_())
                .then(Commands.m_82129_("bPos", BlockPosArgument.m_118239_()).executes(context ->
                {
                    Level world = context.getSource().m_81372_();
                    // sitesMark belongs to the executing world's data, so other dimensions keep
                    // their own site positions.
                    AVAWorldData.getInstance(world).sitesMark.set(BlockPosArgument.m_174395_(context, "aPos"), BlockPosArgument.m_174395_(context, "bPos"));
                    // The packet is limited to that dimension because only players there share the
                    // stored positions.
                    AVAPackets.INSTANCE.send(PacketDistributor.DIMENSION.with(world::m_46472_), new SitePosMessage(world));
                    return 1;
        })))));
        builder.then(Commands.m_82127_("gamemode")
                .then(Commands.m_82127_("setRunning")
                .then(Commands.m_82129_("value", BoolArgumentType.bool()).executes(context ->
                {
                    // The boolean returned by setRunning becomes the command result, and the game
                    // mode is synced whether it returned true or false.
                    boolean running = AVACrossWorldData.getInstance().scoreboardManager.getGamemode().setRunning(context.getSource().m_81372_(), BoolArgumentType.getBool(context, "value"));
                    SyncDataMessage.gamemode();
                    return running ? 1 : 0;
                }))));
        builder.then(Commands.m_82127_("gamemode").then(Commands.m_82127_("isRunning").executes(context ->
        {
            boolean running = AVACrossWorldData.getInstance().scoreboardManager.getGamemode().isRunning();
            context.getSource().m_81354_(Component.m_237113_(String.valueOf(running)), false);
            // The result is 1 while running and 0 otherwise, so other commands can test it.
            return running ? 1 : 0;
        })));
        builder.then(Commands.m_82127_("gamemode").then(Commands.m_82127_("detail").executes(context ->
        {
            context.getSource().m_81354_(Component.m_237113_(AVACrossWorldData.getInstance().scoreboardManager.getGamemode().toString()), true);
            return 1;
        })));
        builder.then(Commands.m_82127_("gamemode")
                .then(Commands.m_82127_("setTimer")
                .then(Commands.m_82129_("name", StringArgumentType.word())
                .then(Commands.m_82129_("obj", ObjectiveArgument.m_101957_()).executes(context ->
                {
                    // A CommandSyntaxException from the objective lookup is rethrown unchecked
                    // instead of being reported as a syntax error.
                    try
                    {
                        // The timer goes to whichever game mode is currently active, not to a
                        // specific one.
                        AVACrossWorldData.getInstance().scoreboardManager.getGamemode().setTimer(StringArgumentType.getString(context, "name"), ObjectiveArgument.m_101960_(context, "obj").m_83320_());
                        return 1;
                    }
                    catch (CommandSyntaxException e)
                    {
                        throw new RuntimeException(e);
                    }
                })))));
        builder.then(Commands.m_82127_("gamemode")
                        .then(Commands.m_82127_(GameModes.VANILLA.getName()).executes(context -> AVACrossWorldData.getInstance().scoreboardManager.setGamemode(GameModes.VANILLA) ? 1 : 0)));
        // The command order is targetScore, maxPlayers, name, obj, but init takes targetScore,
        // name, objective, maxPlayers, so keep both in mind when reordering.
        builder.then(Commands.m_82127_("gamemode")
                .then(Commands.m_82127_(GameModes.ANNIHILATION.getName())
                .then(Commands.m_82129_("targetScore", IntegerArgumentType.integer(1))
                .then(Commands.m_82129_("maxPlayers", IntegerArgumentType.integer(1))
                .then(Commands.m_82129_("name", StringArgumentType.word())
                .then(Commands.m_82129_("obj", ObjectiveArgument.m_101957_())
                .executes(context -> setGameMode(GameModes.ANNIHILATION, annihilation ->
                {
                    try
                    {
                        annihilation.init
                                (
                                IntegerArgumentType.getInteger(context, "targetScore"),
                                StringArgumentType.getString(context, "name"),
                                ObjectiveArgument.m_101960_(context, "obj").m_83320_(),
                                IntegerArgumentType.getInteger(context, "maxPlayers")
                                );
                    }
                    catch (CommandSyntaxException e)
                    {
                        throw new RuntimeException(e);
                    }
                    // The initialized mode's string form is echoed back so the operator can check
                    // the parameters that were applied.
                    context.getSource().m_81354_(Component.m_237113_(annihilation.toString()), true);
                }))))))));
        // nrfAICount may be 0 while targetScore must be at least 1. c4Spawn is a Vec3, so it keeps
        // fractional coordinates.
        builder.then(Commands.m_82127_("gamemode")
                .then(Commands.m_82127_(GameModes.DEMOLISH.getName())
                .then(Commands.m_82129_("targetScore", IntegerArgumentType.integer(1))
                .then(Commands.m_82129_("nrfAICount", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("c4Spawn", Vec3Argument.m_120841_())
                .then(Commands.m_82129_("name", StringArgumentType.word())
                .then(Commands.m_82129_("obj", ObjectiveArgument.m_101957_())
                .executes(context -> setGameMode(GameModes.DEMOLISH, demolish ->
                {
                    try
                    {
                        demolish.init
                                (
                                IntegerArgumentType.getInteger(context, "targetScore"),
                                StringArgumentType.getString(context, "name"),
                                ObjectiveArgument.m_101960_(context, "obj").m_83320_(),
                                IntegerArgumentType.getInteger(context, "nrfAICount"),
                                Vec3Argument.m_120844_(context, "c4Spawn")
                                );
                    }
                    catch (CommandSyntaxException e)
                    {
                        throw new RuntimeException(e);
                    }
                    context.getSource().m_81354_(Component.m_237113_(demolish.toString()), true);
                })))))))));
        // These demolish setters write to the GameModes.DEMOLISH constant directly, skip
        // setGamemode and send no sync, so they work whether or not demolish is the active mode.
        builder.then(Commands.m_82127_("gamemode")
                .then(Commands.m_82127_(GameModes.DEMOLISH.getName())
                .then(Commands.m_82127_("setC4Spawn")
                .then(Commands.m_82129_("c4Spawn", Vec3Argument.m_120841_()).executes(context ->
                {
                    GameModes.DEMOLISH.setC4Spawn(Vec3Argument.m_120844_(context, "c4Spawn"));
                    return 1;
                })))));
        builder.then(Commands.m_82127_("gamemode")
                .then(Commands.m_82127_(GameModes.DEMOLISH.getName())
                .then(Commands.m_82127_("setAICount")
                .then(Commands.m_82129_("aiCount", IntegerArgumentType.integer(0)).executes(context ->
                {
                    GameModes.DEMOLISH.setAiCount(IntegerArgumentType.getInteger(context, "aiCount"));
                    return 1;
                })))));
        builder.then(Commands.m_82127_("gamemode")
                .then(Commands.m_82127_(GameModes.DEMOLISH.getName())
                .then(Commands.m_82127_("setTargetScore")
                .then(Commands.m_82129_("score", IntegerArgumentType.integer(1)).executes(context ->
                {
                    GameModes.DEMOLISH.setTargetScore(IntegerArgumentType.getInteger(context, "score"));
                    return 1;
                })))));
        return builder;
    }

    /**
     * The init action runs only after setGamemode accepts the mode. A refused switch leaves the
     * parameters untouched and returns 0, and the sync runs after init so clients get the
     * initialized state.
     */
    private static <M extends GameMode> int setGameMode(M gamemode, Consumer<M> action)
    {
        if (AVACrossWorldData.getInstance().scoreboardManager.setGamemode(gamemode))
        {
            action.accept(gamemode);
            SyncDataMessage.gamemode();
            return 1;
        }
        return 0;
    }
}
