/*
 * Registers an operator command "enableCompetitiveMode" that takes one boolean and writes it to
 * both COMPETITIVE_MODE and COMPETITIVE_MODE_2 in AVAServerConfig, so the two settings always hold
 * the same value after it runs.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import renmelio.ava.misc.config.AVAServerConfig;

public class CompetitiveCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        return Commands.m_82127_("enableCompetitiveMode")
                .requires(player -> player.m_6761_(2))
                .then(Commands.m_82129_("value", BoolArgumentType.bool())
                        .executes(c -> {
                            final boolean value = BoolArgumentType.getBool(c, "value");
                            // Both config entries are set together so they stay in step; setting
                            // only one would leave them holding different values.
                            AVAServerConfig.COMPETITIVE_MODE.set(value);
                            AVAServerConfig.COMPETITIVE_MODE_2.set(value);
                            // The result is 1 for both true and false, so it does not show the new
                            // value.
                            return 1;
                        }));
    }
}
