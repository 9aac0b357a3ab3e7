/*
 * Registers "restrictedMovement <value>", which writes the boolean straight into the
 * AVA_RESTRICTED_MOVEMENT server config entry. Nothing is synced or announced here.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import renmelio.ava.misc.config.AVAServerConfig;

public class RestrictedMovementCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        return Commands.m_82127_("restrictedMovement").requires(player -> player.m_6761_(2)).then(Commands.m_82129_("value", BoolArgumentType.bool()).executes(context ->
        {
            boolean value = BoolArgumentType.getBool(context, "value");
            AVAServerConfig.AVA_RESTRICTED_MOVEMENT.set(value);
            // The command result mirrors the new setting: 1 when restriction was turned on, 0 when
            // it was turned off.
            return value ? 1 : 0;
        }));
    }
}
