/*
 * Registers an operator command that changes a target player's attack-damage or health boost
 * level, stored in that player's PlayerAction capability. The four leaf branches, attackDamage or
 * health crossed with add or set, all lead into add or set. Those two differ only in whether the
 * amount is added to the current level or replaces it, and the attackDamage flag picks which of
 * the two fields is touched. Each affected player is sent a message showing the level read back
 * after the change.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import renmelio.ava.misc.cap.IPlayerAction;
import renmelio.ava.misc.cap.PlayerAction;

public class BoostPlayerCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        return Commands.m_82127_("playerBoosts")
                .requires(player -> player.m_6761_(2))
                .then(Commands.m_82127_("attackDamage")
                    .then(Commands.m_82127_("add")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(-20, 20))
                    .executes(context -> add(true, IntegerArgumentType.getInteger(context, "amount"), EntityArgument.m_91477_(context, "targets"))))))
                    .then(Commands.m_82127_("set")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, 20))
                    .executes(context -> set(true, IntegerArgumentType.getInteger(context, "amount"), EntityArgument.m_91477_(context, "targets"))))))
        ).then(Commands.m_82127_("health")
                    .then(Commands.m_82127_("add")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(-20, 20))
                    .executes(context -> add(false, IntegerArgumentType.getInteger(context, "amount"), EntityArgument.m_91477_(context, "targets"))))))
                    .then(Commands.m_82127_("set")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, 20))
                    .executes(context -> set(false, IntegerArgumentType.getInteger(context, "amount"), EntityArgument.m_91477_(context, "targets"))))))
        );
    }

    /**
     * Returns the amount, not the number of players changed; for example, "add ... -5" returns -5
     * for any number of targets.
     */
    private static int add(boolean attackDamage, int amount, Collection<ServerPlayer> players)
    {
        players.forEach(player ->
        {
            IPlayerAction cap = PlayerAction.getCap(player);
            if (attackDamage)
                cap.setAttackDamageBoost(cap.getAttackDamageBoost() + amount);
            else
                cap.setHealthBoost(cap.getHealthBoost() + amount);
            // The level is read again from the capability after setting, so the message shows
            // whatever the setter actually stored. For example, a level of 3 plus 2 reports 5.
            player.m_213846_(Component.m_237113_("Your " + (attackDamage ? "attack damage" : "health") + " boost has been changed by " + amount + ", currently on level " + (attackDamage ? cap.getAttackDamageBoost() : cap.getHealthBoost())));
        });
        return amount;
    }

    private static int set(boolean attackDamage, int amount, Collection<ServerPlayer> players)
    {
        players.forEach(player ->
        {
            IPlayerAction cap = PlayerAction.getCap(player);
            if (attackDamage)
                cap.setAttackDamageBoost(amount);
            else
                cap.setHealthBoost(amount);
            player.m_213846_(Component.m_237113_("Your " + (attackDamage ? "attack damage" : "health") + " boost has been set to " + amount + ", currently on level " + (attackDamage ? cap.getAttackDamageBoost() : cap.getHealthBoost())));
        });
        // The result is again the requested amount, so setting to 0 returns 0.
        return amount;
    }
}
