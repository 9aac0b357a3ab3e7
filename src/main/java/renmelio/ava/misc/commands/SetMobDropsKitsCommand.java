/*
 * Registers "setMobDropKitChance <value>", which stores a float chance in the cross-world data and
 * broadcasts the new value to all players.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.util.AVACommonUtil;

public class SetMobDropsKitsCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // floatArg(0, 1) makes the parser reject values below 0 or above 1 before execution, so
        // the stored chance always lies in that range.
        return Commands.m_82127_("setMobDropKitChance").requires(player -> player.m_6761_(2)).then(Commands.m_82129_("value", FloatArgumentType.floatArg(0, 1)).executes(context ->
        {
            float chance = FloatArgumentType.getFloat(context, "value");
            AVACrossWorldData.getInstance().mobDropsKitsChance = chance;
            // For value 0.25 the broadcast reads "Mob Drop Kit chance is set to 0.25".
            AVACommonUtil.broadcastSystemMessage(Component.m_237113_("Mob Drop Kit chance is set to " + chance));
            return 1;
        }));
    }
}
