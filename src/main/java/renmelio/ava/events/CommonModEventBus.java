/*
 * Registers the mod's block entity and menu types through deferred registers in the "ava"
 * namespace, and adds the data generator's providers. Each registry object's supplier runs only
 * when its registry is filled, after blocks exist, which is why the blocks it names can be read
 * inside it. gatherData is the mod bus handler for the data run.
 */
package renmelio.ava.events;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.blocks.AVABlocks;
import renmelio.ava.blocks.colouring_table.GunColouringTableContainer;
import renmelio.ava.blocks.colouring_table.GunColouringTableTE;
import renmelio.ava.blocks.command_executor_block.CommandExecutorTE;
import renmelio.ava.blocks.repairable.RepairableTileEntity;
import renmelio.ava.events.data.LootTableDataProvider;
import renmelio.ava.events.data.SoundProvider;
import renmelio.ava.events.data.lang.LangDataProviderDEDE;
import renmelio.ava.events.data.lang.LangDataProviderTRTR;
import renmelio.ava.events.data.lang.LangDataProviderVIVN;
import renmelio.ava.events.data.lang.LangDataProviderZHTW;
import renmelio.ava.events.data.tags.AVABlockTagsProvider;
import renmelio.ava.events.data.tags.AVAItemTagsProvider;
import renmelio.ava.events.data.tags.StructureTagsProvider;

/**
 * Common registries and listeners of the mod bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonModEventBus
{
    /**
     * The structure sets that AVA dimensions place; the same tag the chunk generator reads.
     */
    public static final TagKey<StructureSet> AVA_STRUCTURES_SET = StructureTagsProvider.AFTER_PLACE_STRUCTURES_SET;

    /**
     * Entries become usable only after the registry event has run; calling get() on them earlier
     * throws.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "ava");
    /**
     * Menu types are keyed here so the client can open the matching screen bound in
     * ClientModEventBus.clientSetup.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "ava");

    /**
     * Each block entity type lists the blocks that may hold it. build is given null because no
     * data fixer type is used.
     */
    public static final RegistryObject<BlockEntityType<GunColouringTableTE>> GUN_COLOURING_TABLE_TE = BLOCK_ENTITIES.register("gun_colouring_table", () -> BlockEntityType.Builder.m_155273_(GunColouringTableTE::new, AVABlocks.GUN_COLOURING_TABLE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<CommandExecutorTE>> COMMAND_EXECUTOR_TE = BLOCK_ENTITIES.register("command_executor", () -> BlockEntityType.Builder.m_155273_(CommandExecutorTE::new, AVABlocks.COMMAND_EXECUTOR.get()).m_58966_(null));
    /**
     * Shared by every repairable block; the blocks are made before this type, so the list is full.
     */
    public static final RegistryObject<BlockEntityType<RepairableTileEntity>> REPAIRABLE_TE = BLOCK_ENTITIES.register("repairable", () -> BlockEntityType.Builder.m_155273_(RepairableTileEntity::new, AVABlocks.REPAIRABLES.stream().map(Supplier::get).toArray(Block[]::new)).m_58966_(null));
    /**
     * The client makes its side of the menu with the constructor that takes no level access.
     */
    public static final RegistryObject<MenuType<GunColouringTableContainer>> GUN_COLOURING_TABLE_CONTAINER = MENUS.register("gun_colouring_table", () -> new MenuType<>(GunColouringTableContainer::new));

    /**
     * Adds every data provider of the mod: sounds and translations are client assets, tags are
     * server data. The item tags are given the block tags provider they build on.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event)
    {
        // All providers share the pack output and the lookup future, and the tag providers need
        // the lookup to resolve registry entries.
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        // The existing file helper lets providers check that referenced files, such as sound
        // files, exist.
        ExistingFileHelper helper = event.getExistingFileHelper();

        // addProvider still takes the provider when the flag is false, but the provider does not
        // run.
        generator.addProvider(event.includeClient(), new SoundProvider(output, helper));
        generator.addProvider(event.includeClient(), new LangDataProviderDEDE(output));
        generator.addProvider(event.includeClient(), new LangDataProviderTRTR(output));
        generator.addProvider(event.includeClient(), new LangDataProviderVIVN(output));
        generator.addProvider(event.includeClient(), new LangDataProviderZHTW(output));

        // addProvider returns its argument, so blockTags is the registered instance that the item
        // tag provider reads from.
        AVABlockTagsProvider blockTags = generator.addProvider(event.includeServer(), new AVABlockTagsProvider(output, lookupProvider, helper));
        generator.addProvider(event.includeServer(), new AVAItemTagsProvider(output, lookupProvider, blockTags, helper));
        generator.addProvider(event.includeServer(), new StructureTagsProvider(output, lookupProvider, helper));
        // The loot tables need neither the lookup nor the file helper.
        generator.addProvider(event.includeServer(), new LootTableDataProvider(output));
    }
}
