/*
 * Builds the command tree rooted at the literal "timer", whose add, remove, modify and list
 * branches edit the shared timer list in AVACrossWorldData.getInstance().timers. A timer is
 * identified by its name together with a scoreboard objective's name. Every branch that changes a
 * timer ends through sync(). Adding a timer also starts scoreboard tracking for its objective
 * through AVAWeaponUtil, and removing one stops it. register returns the builder for its caller to
 * attach.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ObjectiveArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.Timer;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.packets.SyncDataMessage;

public class TimerCommand
{
	public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
	{
		LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("timer");
		// add only accepts an initial value of 0 or more. For example, "timer add round kills 600"
		// stores a timer named round for objective kills, starting at 600.
		builder.then(Commands.m_82127_("add").then(Commands.m_82129_("name", StringArgumentType.word()).then(Commands.m_82129_("object", ObjectiveArgument.m_101957_()).then(Commands.m_82129_("initial", IntegerArgumentType.integer(0)).executes(context ->
		{
			ServerLevel world = context.getSource().m_81372_();
			String name = StringArgumentType.getString(context, "name");
			String objective = ObjectiveArgument.m_101960_(context, "object").m_83320_();
			List<Timer> timers = AVACrossWorldData.getInstance().timers;
			// Both the name and the objective must match, so the same name may exist under
			// different objectives. A duplicate pair leaves the list unchanged, skips tracking and
			// returns 0, which means zero successes.
			if (timers.stream().noneMatch(timer -> timer.getName().equals(name) && timer.getStorage().equals(objective)))
			{
				timers.add(new Timer(name, objective, IntegerArgumentType.getInteger(context, "initial")));
				// Tracking starts only after the new timer is stored, and only for a pair that was
				// not already present.
				AVAWeaponUtil.trackScoreboard(world, objective);
				return sync();
			}
			return 0;
		})))));
		builder.then(Commands.m_82127_("remove").then(Commands.m_82129_("name", StringArgumentType.word()).then(Commands.m_82129_("object", ObjectiveArgument.m_101957_()).executes(context ->
		{
			ServerLevel world = context.getSource().m_81372_();
			String name = StringArgumentType.getString(context, "name");
			String objective = ObjectiveArgument.m_101960_(context, "object").m_83320_();
			// removeIf deletes every timer with this name and objective. If none match, untracking
			// and sync still run and the command still returns 1.
			AVACrossWorldData.getInstance().timers.removeIf(timer -> timer.getName().equals(name) && timer.getStorage().equals(objective));
			try
			{
				// Any exception thrown while untracking is swallowed, so the sync below still
				// happens.
				AVAWeaponUtil.untrackScoreboard(world, objective);
			}
			catch (Exception e) {}
			return sync();
		}))));
		// Several branches repeat the "modify" literal with the same name and object arguments.
		// Brigadier merges children that share a name, so reset, setPaused, setDisplay and
		// setInitial all end up under one modify path.
		builder.then(Commands.m_82127_("modify").then(Commands.m_82129_("name", StringArgumentType.word()).then(Commands.m_82129_("object", ObjectiveArgument.m_101957_()).then(Commands.m_82127_("reset").executes(context ->
		{
			AVACrossWorldData.getInstance().getTimer(StringArgumentType.getString(context, "name"), ObjectiveArgument.m_101960_(context, "object").m_83320_()).reset(context.getSource().m_81372_());
			return sync();
		})))));
		builder.then(Commands.m_82127_("modify").then(Commands.m_82129_("name", StringArgumentType.word()).then(Commands.m_82129_("object", ObjectiveArgument.m_101957_()).then(Commands.m_82127_("setPaused").then(Commands.m_82129_("paused", BoolArgumentType.bool()).executes(context ->
		{
			AVACrossWorldData.getInstance().getTimer(StringArgumentType.getString(context, "name"), ObjectiveArgument.m_101960_(context, "object").m_83320_()).setPaused(BoolArgumentType.getBool(context, "paused"));
			return sync();
		}))))));
		builder.then(Commands.m_82127_("modify").then(Commands.m_82129_("name", StringArgumentType.word()).then(Commands.m_82129_("object", ObjectiveArgument.m_101957_()).then(Commands.m_82127_("setDisplay").then(Commands.m_82129_("display", BoolArgumentType.bool()).executes(context ->
		{
			AVACrossWorldData.getInstance().getTimer(StringArgumentType.getString(context, "name"), ObjectiveArgument.m_101960_(context, "object").m_83320_()).setDisplaying(BoolArgumentType.getBool(context, "display"));
			return sync();
		}))))));
		// setInitial needs a value of 1 or more, unlike add, which also allows 0.
		builder.then(Commands.m_82127_("modify").then(Commands.m_82129_("name", StringArgumentType.word()).then(Commands.m_82129_("object", ObjectiveArgument.m_101957_()).then(Commands.m_82127_("setInitial").then(Commands.m_82129_("value", IntegerArgumentType.integer(1)).executes(context ->
		{
			AVACrossWorldData.getInstance().getTimer(StringArgumentType.getString(context, "name"), ObjectiveArgument.m_101960_(context, "object").m_83320_()).setInitial(IntegerArgumentType.getInteger(context, "value"));
			return sync();
		}))))));
		// list sends each timer's toString to the source and returns the number of timers. An
		// empty list sends "No timer present!" and returns 0.
		builder.then(Commands.m_82127_("list").executes(context ->
		{
			List<Timer> timers = AVACrossWorldData.getInstance().timers;
			for (Timer timer : timers)
				context.getSource().m_81354_(Component.m_237113_(timer.toString()), false);
			if (timers.isEmpty())
				context.getSource().m_81352_(Component.m_237113_("No timer present!"));
			return timers.size();
		}));
		return builder;
	}
	
	/**
	 * This is the shared exit for every branch that changes a timer. It calls
	 * SyncDataMessage.timer() after the list has changed and returns 1 as the success count.
	 */
	private static int sync()
	{
		SyncDataMessage.timer();
		return 1;
	}
}
