/*
 * Registers the enableReducedAllyDamage command. It takes a boolean, stores it as the
 * reducedFriendlyFire flag in the cross-world data and broadcasts whether the feature was enabled
 * or disabled.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.util.AVACommonUtil;

public class ReducedFriendlyFireCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        return Commands.m_82127_("enableReducedAllyDamage").requires((source) -> {
            return source.m_6761_(2);
        }).then(Commands.m_82129_("value", BoolArgumentType.bool()).executes((context) -> {
            boolean enabled = BoolArgumentType.getBool(context, "value");
            AVACrossWorldData.getInstance().reducedFriendlyFire = enabled;
            AVACommonUtil.broadcastSystemMessage(Component.m_237113_("Server admin" + (enabled ? " enabled" : " disabled") + " reduced ally damage"));
            // The result is 1 when enabled and 0 when disabled, so command consumers can read the
            // new state from it.
            return enabled ? 1 : 0;
        }));
    }
}
