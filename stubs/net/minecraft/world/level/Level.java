// Stand-in for the game (host): a world of one dimension, on the server or the client. It holds block states, block
// entities and entities, and ticks them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.PlayLevelSoundEvent;

/**
 * Keeps one world in memory: block states in a map where a missing position reads as air, block
 * entities and entities in insertion order, and a game-time counter that tick advances. Every
 * position inside the build height counts as loaded, and collision checks look only at block
 * shapes, not at the entities and world border the game also checks.
 */
public abstract class Level extends CapabilityProvider<Level> implements BlockGetter
{
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private long gameTime;

    protected Level(boolean clientSide, ResourceKey<Level> dimension)
    {
        super(Level.class);
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        gatherCapabilities();
    }

    /** isClientSide */
    public boolean m_5776_() { return f_46443_; }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    /** getDayTime */
    public long m_46468_() { return gameTime; }

    /** getRandom */
    public RandomSource m_213780_() { return f_46441_; }

    /** getScoreboard */
    public abstract Scoreboard m_6188_();

    /** players */
    public abstract List<? extends Player> m_6907_();

    /** getDifficulty */
    public Difficulty m_46791_() { return Difficulty.NORMAL; }

    /** getCurrentDifficultyAt */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(m_46791_()); }

    // Heights

    @Override
    public int m_141937_() { return -64; }

    /**
     * The build limits are the overworld's -64 and 384 in every dimension here; the game takes
     * them from the dimension type.
     */
    @Override
    public int m_141928_() { return 384; }

    /** isInSpawnableBounds */
    public static boolean m_46741_(BlockPos pos)
    {
        return Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000 && pos.m_123342_() >= -20000000 && pos.m_123342_() < 20000000;
    }

    /** isLoaded: every position within the build height is */
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_(); }

    /** getHeight: one above the highest block that is not air, at least the minimum build height */
    public int m_6924_(Heightmap.Types type, int x, int z)
    {
        // The heightmap type is ignored, so any block that is not air counts, where the game's
        // MOTION_BLOCKING, for one, skips blocks that neither block motion nor hold fluid.
        for (int y = m_151558_() - 1; y >= m_141937_(); y--)
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_())
                return y + 1;
        return m_141937_();
    }

    /** getChunkAt */
    public net.minecraft.world.level.chunk.LevelChunk m_46745_(BlockPos pos) { return new net.minecraft.world.level.chunk.LevelChunk(this, new ChunkPos(pos)); }

    /** canSeeSky */
    public boolean m_45527_(BlockPos pos) { return m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()) <= pos.m_123342_(); }

    // Blocks

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * setBlock: the old block is told it is removed; a block entity comes with a block that has
     * one. Returns false when the state is the same.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags)
    {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state || !m_46749_(pos))
            return false;
        if (state.m_60795_())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        old.m_60753_(this, pos, state, false);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null)
            entity.m_155250_(state);
        else if (state.m_60734_() instanceof EntityBlock block)
        {
            BlockEntity created = block.m_142194_(pos, state);
            if (created != null)
                m_151523_(created);
        }
        // Only flag bit 2 does anything here; the game also sends neighbour updates for bit 1 and
        // shape updates unless bit 16 is set.
        if ((flags & 2) != 0)
            m_7260_(pos, old, state, flags);
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /** sendBlockUpdated: tells clients that the block changed */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /** scheduleTick: only a server level ticks blocks */
    public void m_186460_(BlockPos pos, net.minecraft.world.level.block.Block block, int delay) {}

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** setBlockEntity */
    public void m_151523_(BlockEntity entity)
    {
        entity.m_142339_(this);
        BlockEntity old = blockEntities.put(entity.m_58899_(), entity);
        if (old != null && old != entity)
            old.m_7651_();
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos)
    {
        BlockEntity entity = blockEntities.remove(pos);
        if (entity != null)
            entity.m_7651_();
    }

    public Collection<BlockEntity> getBlockEntities() { return blockEntities.values(); }

    /** Whether the block at the position holds water. */
    public boolean isWater(BlockPos pos) { return m_8055_(pos).m_60734_() instanceof LiquidBlock; }

    /** Whether no solid block's collision shape overlaps the box. */
    public boolean noBlockCollision(AABB box)
    {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(box.f_82288_, box.f_82289_, box.f_82290_), new BlockPos(box.f_82291_ - 1.0E-7, box.f_82292_ - 1.0E-7, box.f_82293_ - 1.0E-7)))
        {
            BlockState state = blocks.get(pos);
            if (state == null)
                continue;
            for (AABB shape : state.m_60812_(this, pos).m_83299_())
                if (shape.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_82381_(box))
                    return false;
        }
        return true;
    }

    /** noCollision */
    public boolean m_45786_(Entity entity) { return noBlockCollision(entity.m_20191_()); }

    /** clip: the first block the ray hits, or a miss at its end */
    public BlockHitResult m_45547_(ClipContext context)
    {
        Vec3 from = context.m_45702_(), to = context.m_45693_();
        double length = from.m_82554_(to);
        BlockPos last = null;
        // The ray is sampled every 0.05 blocks, not walked cell by cell as in the game, so a block
        // crossed only at a corner can be missed, and fluids never stop it because the fluid mode
        // is not kept.
        for (double travelled = 0; travelled <= length + 0.05; travelled += 0.05)
        {
            Vec3 at = length == 0 ? from : from.m_82549_(to.m_82546_(from).m_82490_(Math.min(travelled, length) / length));
            BlockPos pos = new BlockPos(at);
            if (pos.equals(last))
                continue;
            last = pos;
            BlockState state = m_8055_(pos);
            if (state.m_60795_())
                continue;
            double best = Double.MAX_VALUE;
            for (AABB shape : (context.getBlockMode() == ClipContext.Block.COLLIDER ? state.m_60812_(this, pos) : state.m_60808_(this, pos)).m_83299_())
            {
                Double hit = shape.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).clip(from, to);
                if (hit != null)
                    best = Math.min(best, hit);
            }
            if (best != Double.MAX_VALUE)
            {
                Vec3 location = from.m_82549_(to.m_82546_(from).m_82490_(best));
                return new BlockHitResult(location, face(location, pos), pos, false);
            }
        }
        Vec3 delta = from.m_82546_(to);
        return BlockHitResult.m_82426_(to, Direction.m_122366_(delta.f_82479_, delta.f_82480_, delta.f_82481_), new BlockPos(to));
    }

    private static Direction face(Vec3 location, BlockPos pos)
    {
        double[] distances = {location.f_82480_ - pos.m_123342_(), pos.m_123342_() + 1 - location.f_82480_, location.f_82481_ - pos.m_123343_(), pos.m_123343_() + 1 - location.f_82481_, location.f_82479_ - pos.m_123341_(), pos.m_123341_() + 1 - location.f_82479_};
        int best = 0;
        for (int i = 1; i < 6; i++)
            if (distances[i] < distances[best])
                best = i;
        return Direction.values()[best];
    }

    // Entities

    /** addFreshEntity */
    public boolean m_7967_(Entity entity)
    {
        // No join event is posted here, while the loader posts one when the game adds an entity.
        if (entity.m_213877_())
            return false;
        entity.f_19853_ = this;
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** getEntity */
    public Entity m_6815_(int id) { return entities.get(id); }

    /** getPlayerByUUID */
    public Player m_46003_(UUID uuid)
    {
        for (Player player : m_6907_())
            if (player.m_20148_().equals(uuid))
                return player;
        return null;
    }

    public Collection<Entity> getEntityList() { return new ArrayList<>(entities.values()); }

    /** getEntities */
    public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter)
    {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : getEntityList())
            if (entity != except && !entity.m_213877_() && entity.m_20191_().m_82381_(area) && (filter == null || filter.test(entity)))
                result.add(entity);
        return result;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter)
    {
        List<T> result = new ArrayList<>();
        for (Entity entity : m_6249_(null, area, type::isInstance))
            if (filter == null || filter.test(type.cast(entity)))
                result.add(type.cast(entity));
        return result;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) { return m_6443_(type, area, e -> true); }

    /** getNearestEntity */
    public <T extends LivingEntity> T m_45963_(Class<? extends T> type, TargetingConditions conditions, LivingEntity source, double x, double y, double z, AABB area)
    {
        T nearest = null;
        double best = -1;
        for (T entity : m_6443_(type, area, e -> true))
        {
            if (!conditions.m_26885_(source, entity))
                continue;
            double distance = entity.m_20182_().m_82557_(new Vec3(x, y, z));
            if (best < 0 || distance < best)
            {
                best = distance;
                nearest = entity;
            }
        }
        return nearest;
    }

    // Effects: sounds and particles are not played here; the loader's sound event is still posted.

    /** playSound */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        // A handler that cancels the event or changes its sound has no effect here, while the game
        // then plays nothing or the changed sound.
        MinecraftForge.EVENT_BUS.post(new PlayLevelSoundEvent.AtPosition(this, new Vec3(x, y, z), sound, source, volume, pitch));
    }

    /** playSound */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    /** broadcastEntityEvent */
    public void m_7605_(Entity entity, byte event) {}

    // Ticking

    /** Advances the level one tick: block entity tickers, then entities; removed entities go. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick()
    {
        gameTime++;
        for (BlockEntity entity : new ArrayList<>(blockEntities.values()))
        {
            if (entity.m_58901_() || !(entity.m_58900_().m_60734_() instanceof EntityBlock block))
                continue;
            BlockEntityTicker ticker = block.m_142354_(this, entity.m_58900_(), entity.m_58903_());
            if (ticker != null)
                ticker.m_155252_(this, entity.m_58899_(), entity.m_58900_(), entity);
        }
        for (Entity entity : getEntityList())
        {
            if (entity.m_213877_())
                continue;
            entity.setOldPosAndRot();
            entity.f_19797_++;
            entity.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
    }
}
