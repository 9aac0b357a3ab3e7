/*
 * Declares map-building blocks through register, which adds the block, a same-named block item and
 * an ItemRecipeHolder for that item. RECIPES therefore follows declaration order: the three fixed
 * blocks first, then for each dye colour a plaster block, its stairs and its slab. Every plaster,
 * stair and slab also lands in CONCRETE_BLOCKS. Stairs and slabs use their colour's plaster both
 * as their base and as their recipe ingredient, through the plaster's registry object.
 */
package renmelio.ava.blocks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.items.init.Materials;
import renmelio.ava.items.miscs.ItemRecipeHolder;
import renmelio.ava.items.miscs.Recipe;

/**
 * Blocks for building maps, each with its item and the recipe the builders table makes it with.
 */
public class AVABuildingBlocks
{
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ava");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    /**
     * What the builders table makes, in the order it lists them.
     */
    public static final List<ItemRecipeHolder> RECIPES = new ArrayList<>();
    /**
     * Hard blocks, mined with a pickaxe: the plaster family.
     */
    public static final List<RegistryObject<Block>> CONCRETE_BLOCKS = new ArrayList<>();
    /**
     * Loose blocks, mined with a shovel.
     */
    public static final List<RegistryObject<Block>> CONCRETE_POWDER_BLOCKS = new ArrayList<>();

    public static final RegistryObject<Block> SMOOTH_STONE_STAIRS = register("smooth_stone_stairs", () -> new StairBlock(Blocks.f_50069_::m_49966_, BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(2.0F, 6.0F)), new Recipe(4).addItem(Materials.CERAMIC, 3));
    /**
     * The two glass fences share class and properties; they differ only in id and in how much
     * silicon their recipes take, 2 against 3.
     */
    public static final RegistryObject<Block> GLASS_FENCE = register("glass_fence", () -> new WallBlock(glass()), new Recipe(4).addItem(Materials.SILICON, 2));
    public static final RegistryObject<Block> GLASS_FENCE_TALL = register("glass_fence_tall", () -> new WallBlock(glass()), new Recipe(4).addItem(Materials.SILICON, 3));

    static
    {
        for (DyeColor colour : DyeColor.values())
        {
            String name = colour.m_41065_();
            // Kept in a local so the stairs and slab below can refer to this colour's plaster
            // before it exists.
            RegistryObject<Block> plaster = register("plaster_" + name, () -> new Block(plaster()), new Recipe(8).addItem(Materials.CERAMIC, 2));
            CONCRETE_BLOCKS.add(plaster);
            // The stairs get their base state through a supplier because plaster.get() throws
            // until the block registry has been filled.
            CONCRETE_BLOCKS.add(register("plaster_stairs_" + name, () -> new StairBlock(() -> plaster.get().m_49966_(), plaster()), new Recipe(4).addItem(plaster, 3)));
            CONCRETE_BLOCKS.add(register("plaster_slabs_" + name, () -> new SlabBlock(plaster()), new Recipe(2).addItem(plaster, 1)));
        }
    }

    private static BlockBehaviour.Properties glass()
    {
        return BlockBehaviour.Properties.m_60939_(Material.f_76275_).m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_();
    }

    private static BlockBehaviour.Properties plaster()
    {
        return BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60978_(1.8F);
    }

    /**
     * Registers the block and its item under the same name, and lists the item's recipe.
     */
    private static RegistryObject<Block> register(String name, Supplier<Block> block, Recipe recipe)
    {
        RegistryObject<Block> object = BLOCKS.register(name, block);
        // The recipe is paired with the item's registry object, which stays unresolved until the
        // item registry is filled.
        RECIPES.add(new ItemRecipeHolder(ITEMS.register(name, () -> new BlockItem(object.get(), new Item.Properties())), recipe));
        return object;
    }
}
