// Stand-in for the game (host): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * In this stub, isFaceSturdy ignores the direction and is true whenever the collision shape is not
 * empty, unlike the game, which is true only when the block's support shape fully covers the face
 * on that side.
 */
public class BlockState extends StateHolder<Block, BlockState>
{
    /** CODEC: {"Name": block id, "Properties": {name: value}} */
    public static final Codec<BlockState> f_61039_ = Codec.of(json ->
    {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("Name"))
            return DataResult.error("Not a block state: " + json);
        JsonObject object = json.getAsJsonObject();
        Block block = BuiltInRegistries.BLOCK.getValue(new ResourceLocation(object.get("Name").getAsString()));
        if (block == null)
            return DataResult.error("Unknown block: " + object.get("Name"));
        BlockState state = block.m_49966_();
        if (object.has("Properties"))
            for (Map.Entry<String, com.google.gson.JsonElement> entry : object.getAsJsonObject("Properties").entrySet())
                state = with(state, entry.getKey(), entry.getValue().getAsString());
        return DataResult.success(state);
    }, state ->
    {
        JsonObject object = new JsonObject();
        object.addProperty("Name", String.valueOf(BuiltInRegistries.BLOCK.getKey(state.m_60734_())));
        if (!state.m_61148_().isEmpty())
        {
            JsonObject properties = new JsonObject();
            state.m_61148_().forEach((property, value) -> properties.addProperty(property.m_61708_(), value.toString()));
            object.add("Properties", properties);
        }
        return DataResult.success(object);
    });

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values)
    {
        super(block, values);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, String name, String value)
    {
        for (Property<?> property : state.m_61148_().keySet())
            if (property.m_61708_().equals(name))
            {
                @SuppressWarnings("unchecked")
                Property<T> typed = (Property<T>) property;
                return typed.m_6215_(value).map(v -> state.m_61124_(typed, v)).orElse(state);
            }
        return state;
    }

    /** getBlock */
    public Block m_60734_() { return f_61112_; }

    /** is */
    public boolean m_60713_(Block block) { return f_61112_ == block; }

    /** isAir */
    public boolean m_60795_() { return f_61112_.isAir(); }

    /** getMaterial */
    public Material m_60767_() { return f_61112_.material(); }

    /** getMapColor */
    public net.minecraft.world.level.material.MaterialColor m_60780_(BlockGetter level, BlockPos pos) { return m_60767_().m_76339_(); }

    /** hasBlockEntity */
    public boolean m_155947_() { return f_61112_ instanceof EntityBlock; }

    /** getSoundType */
    public SoundType m_60827_() { return f_61112_.m_49962_(this); }

    /** getShape */
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return m_60651_(level, pos, CollisionContext.m_82749_()); }

    /** getShape */
    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) { return f_61112_.m_5940_(this, level, pos, context); }

    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, CollisionContext.m_82749_()); }

    /** getCollisionShape */
    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) { return f_61112_.m_5939_(this, level, pos, context); }

    /** isFaceSturdy: a full face of the shape on that side */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) { return !m_60812_(level, pos).m_83281_(); }

    /** getRenderShape */
    public RenderShape m_60799_() { return f_61112_.m_7514_(this); }

    /** use */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit)
    {
        return f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** onRemove */
    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moved)
    {
        f_61112_.m_6810_(this, level, pos, newState, moved);
    }
}
