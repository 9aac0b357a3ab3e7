/*
 * Registers "enableCrossHair <value>", which sets the cross-world shouldRenderCrosshair flag,
 * pushes the cross-world data to clients, and announces the change to everyone.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import renmelio.ava.events.AVAPlayerEvent;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.util.AVACommonUtil;

public class SetCrosshairServerCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        return Commands.m_82127_("enableCrossHair").requires(player -> player.m_6761_(2)).then(Commands.m_82129_("value", BoolArgumentType.bool()).executes(context ->
        {
            boolean enabled = BoolArgumentType.getBool(context, "value");
            AVACrossWorldData.getInstance().shouldRenderCrosshair = enabled;
            // Runs after the field is assigned so the data sent to clients already holds the new
            // value.
            AVAPlayerEvent.syncCrossWorldCapWithClients();
            // For value false the broadcast reads "Server admin disabled all players' gun
            // crosshairs".
            AVACommonUtil.broadcastSystemMessage(Component.m_237113_("Server admin" + (enabled ? " enabled" : " disabled") + " all players' gun crosshairs"));
            // Returns 1 when crosshairs were enabled and 0 when disabled.
            return enabled ? 1 : 0;
        }));
    }
}
