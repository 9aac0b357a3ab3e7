/*
 * Builds "site <a|b> radius <value>" and "site <a|b> height <value>" by looping over SITES and
 * adding one identical branch per site. Each handler writes the value into the matching server
 * config entry and echoes the change to the sender.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import renmelio.ava.misc.config.AVAServerConfig;

public class SiteCommand
{
    /**
     * Each entry becomes a literal subcommand. Handlers send "a" to the A_SITE config entries and
     * any other entry to the B_SITE entries.
     */
    private static final String[] SITES = new String[] {"a", "b"};

    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("site").requires(player -> player.m_6761_(2));

        // The enhanced-for variable is effectively final, so each lambda captures its own site
        // string.
        for (String site : SITES)
        {
            builder.then(
                    Commands.m_82127_(site)
                            .then(Commands.m_82127_("radius")
                                    .then(Commands.m_82129_("value", IntegerArgumentType.integer(-1, 75)).executes(context ->
                                    {
                                        // Accepted range is -1 to 75; out-of-range input is
                                        // rejected by the parser.
                                        int radius = IntegerArgumentType.getInteger(context, "value");
                                        (site.equals("a") ? AVAServerConfig.A_SITE_RADIUS : AVAServerConfig.B_SITE_RADIUS).set(radius);
                                        // For "site b radius 10" this sets B_SITE_RADIUS to 10 and
                                        // reports "Set Site B radius to 10". The handler returns
                                        // the radius itself, so -1 yields a result of -1.
                                        context.getSource().m_81354_(Component.m_237113_("Set Site " + site.toUpperCase(Locale.ROOT) + " radius to " + radius), true);
                                        return radius;
                                    })))
                            .then(Commands.m_82127_("height")
                                    .then(Commands.m_82129_("value", IntegerArgumentType.integer(-1, 75)).executes(context ->
                                    {
                                        // Same range and flow as radius: "site a height 5" sets
                                        // A_SITE_HEIGHT to 5 and the command result is 5.
                                        int height = IntegerArgumentType.getInteger(context, "value");
                                        (site.equals("a") ? AVAServerConfig.A_SITE_HEIGHT : AVAServerConfig.B_SITE_HEIGHT).set(height);
                                        context.getSource().m_81354_(Component.m_237113_("Set Site " + site.toUpperCase(Locale.ROOT) + " height to " + height), true);
                                        return height;
                                    }))));
        }

        return builder;
    }
}
