// Stand-in for the game (host): a chest; until it is first opened it holds the loot table it will be filled from.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity
{
    private static final BlockEntityType<ChestBlockEntity> TYPE = new BlockEntityType<>(ChestBlockEntity::new, Set.of());
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public ChestBlockEntity(BlockPos pos, BlockState state)
    {
        super(TYPE, pos, state);
    }

    /** setLootTable */
    public void m_59626_(ResourceLocation lootTable, long seed)
    {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    @Override
    protected void m_183515_(CompoundTag tag)
    {
        // With no loot table nothing is written here; the game saves the items instead.
        if (lootTable == null)
            return;
        tag.m_128359_("LootTable", lootTable.toString());
        tag.m_128356_("LootTableSeed", lootTableSeed);
    }
}
