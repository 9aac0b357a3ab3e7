package renmelio.ava;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.ava.misc.commands.CompetitiveCommand;
import renmelio.ava.misc.commands.RestrictedMovementCommand;
import renmelio.ava.misc.commands.SiteCommand;
import renmelio.ava.misc.config.AVAConfigs;

/**
 * The mod's main class: the loader constructs it once, and it registers the configs, the
 * registries and the listeners that no annotation subscribes.
 */
@Mod("ava")
public class AVA
{
    public static final Logger LOGGER = LoggerFactory.getLogger("ava");

    public AVA()
    {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, AVAConfigs.SERVER_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, AVAConfigs.CLIENT_SPEC);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, RegisterCommandsEvent.class, AVA::registerCommands);
    }

    /**
     * Every server command sits under the root literal "ava"; each command's builder carries its
     * own permission requirement.
     */
    private static void registerCommands(RegisterCommandsEvent event)
    {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(Commands.m_82127_("ava")
                .then(CompetitiveCommand.register(dispatcher))
                .then(RestrictedMovementCommand.register(dispatcher))
                .then(SiteCommand.register(dispatcher)));
    }
}
