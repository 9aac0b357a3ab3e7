// Stand-in for the game (host): the server's command dispatcher, with the game's team, objective and give commands; building
// it posts the loader's RegisterCommandsEvent.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.TeamArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Commands
{
    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);
    private static final SimpleCommandExceptionType DUPLICATE_TEAM = new SimpleCommandExceptionType(new LiteralMessage("A team already exists by that name"));
    private static final SimpleCommandExceptionType DUPLICATE_OBJECTIVE = new SimpleCommandExceptionType(new LiteralMessage("An objective already exists by that name"));
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public enum CommandSelection
    {
        ALL, DEDICATED, INTEGRATED
    }

    public Commands(CommandSelection selection)
    {
        registerGameCommands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, selection));
    }

    /**
     * The few commands of the game's own that the mod's jobs need first: making a team and joining
     * it, making an objective whose scores only change when set, and giving players items.
     */
    private void registerGameCommands()
    {
        dispatcher.register(m_82127_("team").requires(source -> source.m_6761_(2))
                .then(m_82127_("add").then(m_82129_("team", StringArgumentType.word()).executes(context -> {
                    String name = StringArgumentType.getString(context, "team");
                    Scoreboard scoreboard = context.getSource().m_81377_().m_129896_();
                    if (scoreboard.m_83489_(name) != null)
                        throw DUPLICATE_TEAM.create();
                    scoreboard.m_83492_(name);
                    context.getSource().m_81354_(Component.m_237113_("Created team " + name), true);
                    return 1;
                })))
                .then(m_82127_("join").then(m_82129_("team", TeamArgument.m_112088_())
                        .executes(context -> join(context, List.of(context.getSource().m_81375_())))
                        .then(m_82129_("members", EntityArgument.m_91470_()).executes(context -> join(context, EntityArgument.m_91477_(context, "members")))))));
        dispatcher.register(m_82127_("scoreboard").requires(source -> source.m_6761_(2))
                .then(m_82127_("objectives").then(m_82127_("add").then(m_82129_("objective", StringArgumentType.word()).then(m_82127_("dummy").executes(context -> {
                    String name = StringArgumentType.getString(context, "objective");
                    Scoreboard scoreboard = context.getSource().m_81377_().m_129896_();
                    if (scoreboard.m_83477_(name) != null)
                        throw DUPLICATE_OBJECTIVE.create();
                    scoreboard.m_83436_(name, ObjectiveCriteria.f_83588_, Component.m_237113_(name), ObjectiveCriteria.RenderType.INTEGER);
                    context.getSource().m_81354_(Component.m_237113_("Created new objective " + name), true);
                    return 1;
                }))))));
        dispatcher.register(m_82127_("give").requires(source -> source.m_6761_(2))
                .then(m_82129_("targets", EntityArgument.m_91470_()).then(m_82129_("item", ResourceArgument.m_247102_(new CommandBuildContext(), Registries.ITEM))
                        .executes(context -> give(context, 1))
                        .then(m_82129_("count", IntegerArgumentType.integer(1)).executes(context -> give(context, IntegerArgumentType.getInteger(context, "count")))))));
    }

    private static int give(CommandContext<CommandSourceStack> context, int count) throws CommandSyntaxException
    {
        Item item = (Item) context.getArgument("item", Holder.Reference.class).m_203334_();
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
        for (ServerPlayer target : targets)
            target.m_36356_(new ItemStack(item, count));
        String name = new ItemStack(item).m_41786_().getString();
        context.getSource().m_81354_(Component.m_237113_("Gave " + count + " [" + name + "] to " + (targets.size() == 1 ? targets.iterator().next().m_6302_() : targets.size() + " players")), true);
        return targets.size();
    }

    private static int join(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> members) throws CommandSyntaxException
    {
        PlayerTeam team = TeamArgument.m_112091_(context, "team");
        for (ServerPlayer member : members)
            context.getSource().m_81377_().m_129896_().m_6546_(member.m_6302_(), team);
        context.getSource().m_81354_(Component.m_237113_("Added " + members.size() + " member(s) to team " + team.m_5758_()), true);
        return members.size();
    }

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name)
    {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type)
    {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getDispatcher */
    public CommandDispatcher<CommandSourceStack> m_82094_()
    {
        return dispatcher;
    }

    /** performPrefixedCommand: runs the command and tells the source why it failed, if it did. */
    public int m_230957_(CommandSourceStack source, String command)
    {
        command = command.startsWith("/") ? command.substring(1) : command;
        return performCommand(dispatcher, source, command);
    }

    public static int performCommand(CommandDispatcher<CommandSourceStack> dispatcher, CommandSourceStack source, String command)
    {
        try
        {
            return dispatcher.execute(command, source);
        }
        catch (Exception e)
        {
            fail(source, command, e);
            return 0;
        }
    }

    /** Tells the source why its command failed, as the game's chat does. */
    public static void fail(CommandSourceStack source, String command, Exception exception)
    {
        if (exception instanceof CommandSyntaxException e)
        {
            source.m_81352_(Component.m_237113_(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0)
            {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                // The whole line is red here; the game greys the part before the cursor and
                // underlines the rest.
                source.m_81352_(Component.m_237113_((cursor > 10 ? "..." : "") + e.getInput().substring(Math.max(0, cursor - 10)) + "<--[HERE]"));
            }
        }
        else if (exception instanceof CommandRuntimeException e)
            source.m_81352_(e.getComponent());
        else
        {
            LOGGER.error("Command exception: /{}", command, exception);
            source.m_81352_(Component.m_237110_("command.failed", exception.toString()));
        }
    }
}
