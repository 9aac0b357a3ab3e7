/*
 * Adds storm control under "storm". The loop over every WeatherManager.Types value adds a "start
 * <type name>" branch for each type, taking duration, strength, delay and peakDuration in that
 * order. A separate "end" branch stops the current weather. Both act on the weatherManager held in
 * the source level's AVAWorldData.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;

import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.world.weather.WeatherManager;

public class StormCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("storm").requires(stack -> stack.m_6761_(2));

        for (WeatherManager.Types type : WeatherManager.Types.values())
        {
            // Argument bounds are duration 0 to 72000, strength 0 to 100, delay 0 to 24000 and
            // peakDuration 0 to 24000; all four are required before the command can run.
            builder.then(Commands.m_82127_("start")
                    .then(
                            Commands.m_82127_(type.getName())
                                    .then(
                                            Commands.m_82129_("duration", IntegerArgumentType.integer(0, 72000))
                                                    .then(Commands.m_82129_("strength", IntegerArgumentType.integer(0, 100))
                                                            .then(Commands.m_82129_("delay", IntegerArgumentType.integer(0, 24000))
                                                                    .then(Commands.m_82129_("peakDuration", IntegerArgumentType.integer(0, 24000))
                                                                            .executes(context ->
                                                                            {
                                                                                ServerLevel world = context.getSource().m_81372_();
                                                                                WeatherManager manager = AVAWorldData.getInstance(world).weatherManager;
                                                                                // storm builds the weather from the type and the
                                                                                // four integers, and startWeather then begins it.
                                                                                // For "storm start <type name> 1200 50 100 600",
                                                                                // storm receives duration 1200, strength 50, delay
                                                                                // 100 and peakDuration 600.
                                                                                manager.startWeather(manager.storm(type, world, IntegerArgumentType.getInteger(context, "duration"), IntegerArgumentType.getInteger(context, "strength"), IntegerArgumentType.getInteger(context, "delay"), IntegerArgumentType.getInteger(context, "peakDuration")));
                                                                                return 1;
                                                                            })))))));
            // Takes no arguments. endWeather is called only while isRunning reports true, so
            // ending with nothing active does nothing and still returns 1.
            builder.then(Commands.m_82127_("end")
                    .executes(context ->
                        {
                            ServerLevel world = context.getSource().m_81372_();
                            WeatherManager manager = AVAWorldData.getInstance(world).weatherManager;
                            if (manager.isRunning())
                                manager.endWeather();
                            return 1;
                        }));
        }

        return builder;
    }
}
