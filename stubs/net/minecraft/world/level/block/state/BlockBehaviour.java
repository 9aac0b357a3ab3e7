// Stand-in for the game (host): the behaviour shared by all blocks, and their properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour
{
    protected final Material f_60534_;
    protected final boolean f_60443_;
    protected final SoundType f_60446_;
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties)
    {
        this.f_60534_ = properties.material;
        this.f_60443_ = properties.hasCollision;
        this.f_60446_ = properties.soundType;
        this.f_60439_ = properties;
    }

    /** use */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    /** onRemove: the block entity goes with a block of another kind */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved)
    {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_()))
            level.m_46747_(pos);
    }

    /** getShape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }

    /** getCollisionShape */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return f_60443_ ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** tick: a scheduled tick */
    public void m_213897_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {}

    /** isSignalSource */
    public boolean m_7899_(BlockState state) { return false; }

    /** getSignal: the redstone power given toward a side */
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }

    /** skipRendering */
    public boolean m_6104_(BlockState state, BlockState neighbour, Direction direction) { return false; }

    /** getSoundType */
    public SoundType m_49962_(BlockState state) { return f_60446_; }

    public static class Properties
    {
        Material material;
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        float destroyTime, explosionResistance;
        boolean noOcclusion, noLootTable;

        /**
         * No map colour is kept, so the two-argument of drops its dye colour, which the game turns
         * into the block's map colour; light, friction and random ticking have no settings here
         * either.
         */
        private Properties(Material material)
        {
            this.material = material;
        }

        /** of */
        public static Properties m_60939_(Material material) { return new Properties(material); }

        /** of */
        public static Properties m_60941_(Material material, DyeColor color) { return new Properties(material); }

        /** copy */
        public static Properties m_60926_(BlockBehaviour block)
        {
            Properties properties = new Properties(block.f_60534_);
            Properties from = block.f_60439_;
            properties.hasCollision = from.hasCollision;
            properties.soundType = from.soundType;
            properties.destroyTime = from.destroyTime;
            properties.explosionResistance = from.explosionResistance;
            properties.noOcclusion = from.noOcclusion;
            properties.noLootTable = from.noLootTable;
            return properties;
        }

        /** noCollission */
        public Properties m_60910_() { hasCollision = false; noOcclusion = true; return this; }

        /** noOcclusion */
        public Properties m_60955_() { noOcclusion = true; return this; }

        /** sound */
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }

        /** strength */
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = resistance; return this; }

        /** strength */
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        /** instabreak */
        public Properties m_60966_() { return m_60978_(0); }

        /** noLootTable */
        public Properties m_222994_() { noLootTable = true; return this; }

        /** isValidSpawn, isRedstoneConductor, isSuffocating, isViewBlocking: used by the game's world logic, which is not here */
        public Properties m_60922_(StateArgumentPredicate<net.minecraft.world.entity.EntityType<?>> predicate) { return this; }

        /**
         * This, the two below and m_60922_ each drop their predicate and return this unchanged,
         * whereas the game's properties store them for the block states to consult.
         */
        public Properties m_60924_(StatePredicate predicate) { return this; }

        public Properties m_60960_(StatePredicate predicate) { return this; }

        public Properties m_60971_(StatePredicate predicate) { return this; }
    }

    public interface StatePredicate
    {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    public interface StateArgumentPredicate<A>
    {
        boolean m_61030_(BlockState state, BlockGetter level, BlockPos pos, A argument);
    }
}
