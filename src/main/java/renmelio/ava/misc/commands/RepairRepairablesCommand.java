/*
 * Registers "setRepairablesRepaired <value>", which takes a boolean and hands it, together with
 * the command source's server level, to that level's AVAWorldData.repairAll. The command always
 * returns 1.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;

import renmelio.ava.misc.cap.AVAWorldData;

public class RepairRepairablesCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        return Commands.m_82127_("setRepairablesRepaired").requires(player -> player.m_6761_(2)).then(Commands.m_82129_("value", BoolArgumentType.bool()).executes(context ->
        {
            ServerLevel world = context.getSource().m_81372_();
            boolean repaired = BoolArgumentType.getBool(context, "value");
            // The level is passed explicitly as well as used to look up the data, so repairAll
            // acts on the same world the command ran in.
            AVAWorldData.getInstance(world).repairAll(world, repaired);
            return 1;
        }));
    }
}
