/*
 * Bootstraps the mod when the loader constructs AVA once. It registers the server and client
 * config specs and attaches every deferred register to the mod event bus, so their suppliers run
 * as the loader fills each registry. It adds three loading-time listeners there, for chunk
 * generator codecs, capabilities and entity attributes, and registers packet messages directly in
 * the constructor. Three more listeners go on the game bus: one builds the "ava" command tree, one
 * ticks per-level and cross-level data at the end of each level tick, and one resets the
 * cross-world data once the server has stopped.
 */
package renmelio.ava;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renmelio.ava.blocks.AVABlocks;
import renmelio.ava.blocks.AVABuildingBlocks;
import renmelio.ava.entities.AVAEntities;
import renmelio.ava.events.CommonModEventBus;
import renmelio.ava.fluids.AVAFluids;
import renmelio.ava.items.init.Materials;
import renmelio.ava.items.init.MeleeWeapons;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.init.Pistols;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.items.init.Snipers;
import renmelio.ava.items.init.SpecialWeapons;
import renmelio.ava.items.init.SubmachineGuns;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.cap.AVACapabilities;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.commands.AVAScoreboardCommand;
import renmelio.ava.misc.commands.BoostPlayerCommand;
import renmelio.ava.misc.commands.BroadcastTextCommand;
import renmelio.ava.misc.commands.C4Command;
import renmelio.ava.misc.commands.CompetitiveCommand;
import renmelio.ava.misc.commands.DeployCommand;
import renmelio.ava.misc.commands.MasteryCommand;
import renmelio.ava.misc.commands.OrganizeItemFramesCommand;
import renmelio.ava.misc.commands.RecoilRefundTypeCommand;
import renmelio.ava.misc.commands.ReducedFriendlyFireCommand;
import renmelio.ava.misc.commands.RenderingAreaCommand;
import renmelio.ava.misc.commands.RepairRepairablesCommand;
import renmelio.ava.misc.commands.RestrictedMovementCommand;
import renmelio.ava.misc.commands.SetCrosshairServerCommand;
import renmelio.ava.misc.commands.SetMobDropsKitsCommand;
import renmelio.ava.misc.commands.SiteCommand;
import renmelio.ava.misc.commands.StormCommand;
import renmelio.ava.misc.commands.TeamSpawnpointCommand;
import renmelio.ava.misc.commands.TimerCommand;
import renmelio.ava.misc.config.AVAConfigs;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.world.gen.dimension.AVADimensions;
import renmelio.ava.world.gen.structures.AVAFeatures;

/**
 * The mod's main class: the loader constructs it once, and it registers the configs, the
 * registries and the listeners that no annotation subscribes.
 */
@Mod("ava")
public class AVA
{
    /**
     * Public so other classes of the mod can log under the same name as the mod id.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("ava");

    public AVA()
    {
        // Only the specs are handed over here; Forge loads the SERVER file per world when a server
        // starts and the CLIENT file only on a client, so their values cannot be read during
        // construction.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, AVAConfigs.SERVER_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, AVAConfigs.CLIENT_SPEC);
        // Loading-time events, registry filling among them, travel on this bus, so every register
        // below attaches here and not to MinecraftForge.EVENT_BUS.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // A deferred register only holds suppliers; attaching it is what makes them run when the
        // loader fills that registry, so a register left out here would leave its entries
        // unregistered.
        AVASounds.SOUNDS.register(modBus);
        AVABlocks.BLOCKS.register(modBus);
        AVABlocks.ITEMS.register(modBus);
        AVABuildingBlocks.BLOCKS.register(modBus);
        AVABuildingBlocks.ITEMS.register(modBus);
        AVAFluids.FLUIDS.register(modBus);
        Materials.ITEMS.register(modBus);
        Pistols.ITEMS.register(modBus);
        Rifles.ITEMS.register(modBus);
        SubmachineGuns.ITEMS.register(modBus);
        Snipers.ITEMS.register(modBus);
        SpecialWeapons.ITEMS.register(modBus);
        MeleeWeapons.ITEMS.register(modBus);
        MiscItems.ITEMS.register(modBus);
        AVAEntities.ENTITIES.register(modBus);
        CommonModEventBus.BLOCK_ENTITIES.register(modBus);
        CommonModEventBus.MENUS.register(modBus);
        AVAFeatures.STRUCTURES.register(modBus);
        // No deferred register covers chunk generators here, so a plain listener takes
        // RegisterEvent, which fires once per registry; registerChunkGenerators picks the right
        // one.
        modBus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, AVA::registerChunkGenerators);
        modBus.addListener(EventPriority.NORMAL, false, RegisterCapabilitiesEvent.class, AVACapabilities::registerAll);
        modBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, AVAEntities::registerAttributes);
        AVAPackets.registerAll();
        // From here on the listeners go on the game bus, which carries runtime events such as
        // commands, ticks and server shutdown.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, RegisterCommandsEvent.class, AVA::registerCommands);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.LevelTickEvent.class, AVA::tickLevel);
        // Hooked to the stopped event, by which time no level ticks any more, so the cross-world
        // data is reset only after its last tick.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ServerStoppedEvent.class, event -> AVACrossWorldData.clearServerInstance());
    }

    /**
     * The chunk generator codec goes in while the loader fills that registry.
     */
    private static void registerChunkGenerators(RegisterEvent event)
    {
        // Every RegisterEvent reaches this method, one per registry; comparing the key lets
        // AVADimensions.register run only during the chunk generator registry's turn.
        if (event.getRegistryKey().equals(BuiltInRegistries.f_256914_.m_123023_()))
            AVADimensions.register();
    }

    /**
     * Each server level ticks its own data (the client ticks its levels' data itself); the data
     * shared by all levels ticks with the overworld.
     */
    private static void tickLevel(TickEvent.LevelTickEvent event)
    {
        // Each level tick fires this twice, at START and END; returning on START makes the data
        // tick once per level tick, after the level itself has updated.
        if (event.phase != TickEvent.Phase.END)
            return;
        Level world = event.level;
        if (!world.m_5776_())
            AVAWorldData.getInstance(world).tick(world);
        // Only the level whose key is Level.f_46428_ passes, so the cross-world data ticks once
        // per server tick whatever the number of loaded levels; matching every server level would
        // tick it three times with three levels loaded.
        if (world instanceof ServerLevel server && server.m_46472_() == Level.f_46428_)
            AVACrossWorldData.getInstance().tick(world);
    }

    /**
     * Every server command sits under the root literal "ava"; each command's builder carries its
     * own permission requirement.
     */
    private static void registerCommands(RegisterCommandsEvent event)
    {
        // Each command builds its own node from the dispatcher; only DeployCommand also receives
        // the build context, so a new command that needs it must be given it here.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        CommandBuildContext context = event.getBuildContext();
        // Every command's node becomes a child of this one literal, so each is typed after "/ava";
        // a new command needs one more then() call in this chain.
        dispatcher.register(Commands.m_82127_("ava")
                .then(AVAScoreboardCommand.register(dispatcher))
                .then(BoostPlayerCommand.register(dispatcher))
                .then(BroadcastTextCommand.register(dispatcher))
                .then(C4Command.register(dispatcher))
                .then(CompetitiveCommand.register(dispatcher))
                .then(DeployCommand.register(dispatcher, context))
                .then(MasteryCommand.register(dispatcher))
                .then(OrganizeItemFramesCommand.register(dispatcher))
                .then(RecoilRefundTypeCommand.register(dispatcher))
                .then(ReducedFriendlyFireCommand.register(dispatcher))
                .then(RenderingAreaCommand.register(dispatcher))
                .then(RepairRepairablesCommand.register(dispatcher))
                .then(RestrictedMovementCommand.register(dispatcher))
                .then(SetCrosshairServerCommand.register(dispatcher))
                .then(SetMobDropsKitsCommand.register(dispatcher))
                .then(SiteCommand.register(dispatcher))
                .then(StormCommand.register(dispatcher))
                .then(TeamSpawnpointCommand.register(dispatcher))
                .then(TimerCommand.register(dispatcher)));
    }
}
