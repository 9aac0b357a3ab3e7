/*
 * Declares the mod's general blocks through two deferred registers and pairs each with a
 * same-named block item via register, except the void water block, which goes on the block
 * register alone. The repairable helper also stores the registry object in REPAIRABLES, so that
 * list fills as the class initialises: field initialisers run in textual order, then the static
 * block adds two stained glass entries per dye colour. No block is built here; every supplier runs
 * later, when the loader fills the registry.
 */
package renmelio.ava.blocks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.blocks.builders_table.BuildersTable;
import renmelio.ava.blocks.colouring_table.GunColouringTable;
import renmelio.ava.blocks.command_executor_block.CommandExecutorBlock;
import renmelio.ava.blocks.crafting_table.GunCraftingTable;
import renmelio.ava.blocks.mastery_table.MasteryTable;
import renmelio.ava.blocks.repairable.RepairableFlowerPotBlock;
import renmelio.ava.blocks.repairable.RepairableGlassBlock;
import renmelio.ava.blocks.repairable.RepairableGlassPaneBlock;
import renmelio.ava.blocks.repairable.RepairableStainedGlassBlock;
import renmelio.ava.blocks.repairable.RepairableStainedGlassPaneBlock;
import renmelio.ava.fluids.AVAFluids;

/**
 * The tables, the command executor, the bomb sites, void water and the repairable blocks, each
 * with its item (void water has its bucket instead).
 */
public class AVABlocks
{
    /**
     * Both registers use the "ava" namespace, so a block and its item share an id such as
     * ava:builders_table.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ava");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    /**
     * The blocks the repairable block entity belongs to. The glass blocks are added here; the
     * flower pot adds itself when it is made, so it must be made before the block entity type.
     */
    public static final List<Supplier<? extends Block>> REPAIRABLES = new ArrayList<>();

    public static final RegistryObject<Block> BUILDERS_TABLE = register("builders_table", () -> new BuildersTable(table()));
    public static final RegistryObject<Block> GUN_COLOURING_TABLE = register("gun_colouring_table", () -> new GunColouringTable(table()));
    public static final RegistryObject<Block> GUN_CRAFTING_TABLE = register("gun_crafting_table", () -> new GunCraftingTable(table()));
    public static final RegistryObject<Block> MASTERY_TABLE = register("mastery_table", () -> new MasteryTable(table()));
    public static final RegistryObject<Block> COMMAND_EXECUTOR = register("command_executor", CommandExecutorBlock::new);
    /**
     * Both sites are the same class under two names; only the registry id tells them apart.
     */
    public static final RegistryObject<Block> SITE_A = register("site_a", SiteBlock::new);
    public static final RegistryObject<Block> SITE_B = register("site_b", SiteBlock::new);
    /**
     * Bypasses register, so no block item named void_water_block exists; the fluid is passed as
     * its registry object, not as a fluid instance.
     */
    public static final RegistryObject<LiquidBlock> VOID_WATER = BLOCKS.register("void_water_block", () -> new LiquidBlock(AVAFluids.VOID_WATER, BlockBehaviour.Properties.m_60939_(Material.f_76305_).m_60910_().m_60978_(100.0F).m_222994_()));
    public static final RegistryObject<Block> REPAIRABLE_GLASS = repairable("repairable_glass", RepairableGlassBlock::new);
    public static final RegistryObject<Block> REPAIRABLE_GLASS_PANE = repairable("repairable_glass_pane", RepairableGlassPaneBlock::new);
    public static final RegistryObject<Block> REPAIRABLE_FLOWER_POT = register("repairable_flower_pot", RepairableFlowerPotBlock::new);

    static
    {
        // Sixteen dye colours give 32 more entries; colour is a fresh variable on each pass, so
        // every supplier keeps its own colour even though it runs much later.
        for (DyeColor colour : DyeColor.values())
        {
            repairable("repairable_" + colour.m_41065_() + "_stained_glass", () -> new RepairableStainedGlassBlock(colour));
            repairable("repairable_" + colour.m_41065_() + "_stained_glass_pane", () -> new RepairableStainedGlassPaneBlock(colour));
        }
    }

    private static BlockBehaviour.Properties table()
    {
        return BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(3.5F);
    }

    /**
     * Registers the block and its item under the same name.
     */
    private static RegistryObject<Block> register(String name, Supplier<Block> block)
    {
        RegistryObject<Block> object = BLOCKS.register(name, block);
        // The item supplier calls object.get(), which works only once this block is in the block
        // registry; Forge fills blocks before items, so that holds.
        ITEMS.register(name, () -> new BlockItem(object.get(), new Item.Properties()));
        return object;
    }

    private static RegistryObject<Block> repairable(String name, Supplier<Block> block)
    {
        RegistryObject<Block> object = register(name, block);
        // The registry object goes in, not the block, because the list fills before any block is
        // built.
        REPAIRABLES.add(object);
        return object;
    }
}
