/*
 * Registers an operator "broadcast" command that sends text to clients for a given duration,
 * either as a plain string or as a key. Both branches parse the duration first and then the text,
 * and call broadcastString with the key flag set to false for "string" and true for "key". The
 * text is delivered by SyncDataMessage.broadcastText.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import renmelio.ava.misc.packets.SyncDataMessage;

public class BroadcastTextCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("broadcast").requires(player -> player.m_6761_(2));
        builder.then(Commands.m_82127_("string")
                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(20))
                .then(Commands.m_82129_("text", StringArgumentType.greedyString())
                .executes(context -> broadcastString(StringArgumentType.getString(context, "text"), false, IntegerArgumentType.getInteger(context, "duration"))))));
        builder.then(Commands.m_82127_("key")
                .then(Commands.m_82129_("duration", IntegerArgumentType.integer(20))
                .then(Commands.m_82129_("text", StringArgumentType.greedyString())
                .executes(context -> broadcastString(StringArgumentType.getString(context, "text"), true, IntegerArgumentType.getInteger(context, "duration"))))));
        return builder;
    }

    /**
     * Public, so code outside the command tree can trigger the same broadcast and get the same
     * return value.
     */
    public static int broadcastString(String text, boolean key, int duration)
    {
        SyncDataMessage.broadcastText(text, key, duration);
        // The command result is the duration, for example 100 for a duration of 100.
        return duration;
    }
}
