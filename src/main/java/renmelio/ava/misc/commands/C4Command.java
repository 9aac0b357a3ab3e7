/*
 * Builds an "actionListeners" command with one child per C4State, named by getCommandName. Each
 * child has listen and update branches. listen checks that competitive mode is on and that the
 * current C4 state equals this branch's state; if both hold it reports success, otherwise it makes
 * the command fail. update, which has its own requires check, sets the global C4 state to the
 * branch's state. Because of this, command blocks can test for the state with listen after an
 * operator or another command has set it with update.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;

public class C4Command
{
    private static final String[] ACTIONS = {"listen", "update"};

    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // The root has no requires predicate, so anyone can run listen; only update is restricted.
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("actionListeners");
        for (AVAWeaponUtil.C4State state : AVAWeaponUtil.C4State.values())
        {
            builder.then(Commands.m_82127_(state.getCommandName())
                    .then(Commands.m_82127_("listen").executes(c ->
                    {
                        // Both checks always run, so a source that fails both gets both red
                        // messages before the failure.
                        boolean succeed = true;
                        if (!AVAServerConfig.isCompetitiveModeActivated())
                        {
                            succeed = false;
                            sendErr(c, "Competitive Mode not activated");
                        }
                        if (AVAWeaponUtil.getC4State() != state)
                        {
                            succeed = false;
                            sendErr(c, "State not fit");
                        }
                        if (succeed)
                        {
                            sendMsg(c, "Test passed");
                        }
                        else
                        {
                            // Throwing makes the command fail, so a command block reading the
                            // result sees a failure rather than the 1 below.
                            throw new CommandRuntimeException(Component.m_237113_("Test not Passed"));
                        }
                        return 1;
                    }))
                    .then(Commands.m_82127_("update").requires(player -> player.m_6761_(2)).executes(c ->
                    {
                        // The state is kept in AVAWeaponUtil, not per source, so the next listen
                        // from any source sees it.
                        AVAWeaponUtil.updateC4State(state);
                        sendMsg(c, "State updated");
                        return 1;
                    }))
            );
        }
        return builder;
    }

    /**
     * Errors use ChatFormatting.RED and successes use ChatFormatting.GREEN; otherwise the two
     * helpers send the text the same way.
     */
    private static void sendErr(CommandContext<CommandSourceStack> context, String text)
    {
        context.getSource().m_81354_(Component.m_237113_(text).m_130940_(ChatFormatting.RED), false);
    }

    private static void sendMsg(CommandContext<CommandSourceStack> context, String text)
    {
        context.getSource().m_81354_(Component.m_237113_(text).m_130940_(ChatFormatting.GREEN), false);
    }
}
