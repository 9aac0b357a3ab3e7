/*
 * Builds the mastery command. It has one set <mastery> <level> branch for each entry in
 * GunMastery.MASTERIES_LIST and each level 0 to 5. A branch writes the chosen level into the
 * mastery data of the executing player's main-hand gun and returns that level.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.gun_mastery.GunMastery;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;

public class MasteryCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        LiteralArgumentBuilder<CommandSourceStack> builder =
        Commands.m_82127_("mastery").requires(source -> source.m_6761_(2));
        // Touches GunMasteryManager so its static initialisation runs before the masteries list is read
        GunMasteryManager.MEDIC.toString();
        for (GunMastery mastery : GunMastery.MASTERIES_LIST)
        {
            // Levels 0 to 5 are separate literals rather than an integer argument, so only these
            // six values parse. Each pass adds another set literal to the builder, relying on
            // Brigadier to merge same-named children.
            for (int i = 0; i < 6; i++)
            {
                // level copies the loop counter so the lambda captures an effectively final value.
                int level = i;
                builder.then(Commands.m_82127_("set").then(Commands.m_82127_(mastery.getName()).then(Commands.m_82127_(String.valueOf(i)).executes(context -> {
                    Player player = context.getSource().m_81375_();
                    ItemStack stack = player.m_21205_();
                    // Only a held AVAItemGun is changed. Any other item raises the
                    // ava.mastery.invalid error instead.
                    if (stack.m_41720_() instanceof AVAItemGun)
                    {
                        GunMasteryManager.ofUnsafe(stack).setMastery(mastery, level);
                        return level;
                    }
                    else throw new CommandRuntimeException(Component.m_237115_("ava.mastery.invalid"));
                }))));
            }
        }
        return builder;
    }
}
