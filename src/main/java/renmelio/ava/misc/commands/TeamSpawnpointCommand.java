/*
 * Registers "teamspawn" with three branches. "add" stores a position, yaw, pitch and radius for a
 * scoreboard team in the level's AVAWorldData.teamSpawns. "remove" deletes a team's entry.
 * "spawnRestricted" sets the SPAWN_RESTRICTION server config flag. Spawn entries are keyed by the
 * string taken from the parsed team, so "add" and "remove" address the same entry when given the
 * same team.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.TeamArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.misc.PositionWithRotation;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.config.AVAServerConfig;

public class TeamSpawnpointCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        return Commands.m_82127_("teamspawn").requires(player -> player.m_6761_(2))
                .then(
                        Commands.m_82127_("add")
                                .then(Commands.m_82129_("team", TeamArgument.m_112088_())
                                        .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                                                .then(Commands.m_82129_("yaw", IntegerArgumentType.integer())
                                                        .then(Commands.m_82129_("pitch", IntegerArgumentType.integer())
                                                                .then(Commands.m_82129_("radius", IntegerArgumentType.integer(-1))
                                                                        .executes(context ->
                                                                        {
                                                                            // The team argument is reduced to a string key,
                                                                            // which is what teamSpawns is indexed by.
                                                                            String team = TeamArgument.m_112091_(context, "team").m_5758_();
                                                                            Vec3 vec = Vec3Argument.m_120844_(context, "pos");
                                                                            int radius = IntegerArgumentType.getInteger(context, "radius");
                                                                            // Putting under an existing team key replaces that
                                                                            // team's earlier spawn, so re-running "add" moves a
                                                                            // spawn instead of adding a second one. Yaw and
                                                                            // pitch are read straight from the context into the
                                                                            // PositionWithRotation alongside the vector and
                                                                            // radius.
                                                                            AVAWorldData.getInstance(context.getSource().m_81372_()).teamSpawns.put(team, new PositionWithRotation(vec, IntegerArgumentType.getInteger(context, "yaw"), IntegerArgumentType.getInteger(context, "pitch"), radius));
                                                                            // Echoes the stored values back to the sender, with
                                                                            // the position in Vec3's own string form.
                                                                            context.getSource().m_81354_(Component.m_237113_("Set " + team + " team's spawn to " + vec + " with radius " + radius), false);
                                                                            return 1;
                                                                        })))))))
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("team", TeamArgument.m_112088_())
                                .executes(context ->
                                {
                                    String team = TeamArgument.m_112091_(context, "team").m_5758_();
                                    // Removing a team that has no entry changes nothing, yet the
                                    // confirmation message below is still sent.
                                    AVAWorldData.getInstance(context.getSource().m_81372_()).teamSpawns.remove(team);
                                    context.getSource().m_81354_(Component.m_237113_("Remove " + team + " team's spawn"), false);
                                    return 1;
                                })))
                .then(Commands.m_82127_("spawnRestricted").then(Commands.m_82129_("value", BoolArgumentType.bool()).executes(context ->
                {
                    // Only updates the config value; unlike the other branches it sends no
                    // confirmation message.
                    AVAServerConfig.SPAWN_RESTRICTION.set(BoolArgumentType.getBool(context, "value"));
                    return 1;
                })));
    }
}
