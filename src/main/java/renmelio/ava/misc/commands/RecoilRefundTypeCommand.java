/*
 * Registers the recoilCompensationType command with one lowercase literal per RefundType constant.
 * Running a literal stores that type in the shared cross-world data, syncs that data to clients
 * and broadcasts a system message. It returns the constant's ordinal.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import renmelio.ava.events.AVAPlayerEvent;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.util.AVACommonUtil;

public class RecoilRefundTypeCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("recoilCompensationType").requires((source) -> {
            return source.m_6761_(2);
        });
        // Literals come from values(), so each constant gets its own subcommand. Results are 0 for
        // none, 1 for linear and 2 for exponential.
        for (RefundType type : RefundType.values())
        {
            builder.then(Commands.m_82127_(type.toString().toLowerCase()).executes((context) -> {
                AVACrossWorldData.getInstance().recoilRefundType = type;
                // The sync runs after the assignment so clients receive the newly stored type.
                AVAPlayerEvent.syncCrossWorldCapWithClients();
                AVACommonUtil.broadcastSystemMessage(Component.m_237113_("Server admin has set all players' recoil type to " + type.toString().toLowerCase()));
                return type.ordinal();
            }));
        }
        return builder;
    }

    /**
     * The order of the constants sets the ordinal each subcommand returns, so reordering them
     * changes the command results.
     */
    public enum RefundType
    {
        NONE,
        LINEAR,
        EXPONENTIAL
    }
}
