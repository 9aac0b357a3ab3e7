// Stand-in for the game (host): a level on the server. After each tick the client's copy of the same dimension is
// brought up to date, as the integrated connection does.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level implements WorldGenLevel
{
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final long seed;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage, long seed)
    {
        super(false, dimension);
        this.server = server;
        this.dataStorage = dataStorage;
        this.seed = seed;
    }

    /** getServer */
    public MinecraftServer m_7654_() { return server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    @Override
    public long m_7328_() { return seed; }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public Scoreboard m_6188_() { return server.m_129896_(); }

    @Override
    public List<ServerPlayer> m_6907_()
    {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getEntityList())
            if (entity instanceof ServerPlayer player && !player.m_213877_())
                players.add(player);
        return players;
    }

    /** getAllEntities */
    public Iterable<Entity> m_8583_() { return getEntityList(); }

    /** getEntity */
    public Entity m_8791_(UUID uuid)
    {
        for (Entity entity : getEntityList())
            if (entity.m_20148_().equals(uuid))
                return entity;
        return null;
    }

    /** tryAddFreshEntityWithPassengers: refused when an entity with the same id is already here */
    public boolean m_8860_(Entity entity)
    {
        // Only this entity's own id is checked, and the result of the plain add is returned. The
        // game also refuses the entity when any of its passengers' ids is loaded, and adds the
        // passengers with it.
        return m_8791_(entity.m_20148_()) == null && m_7967_(entity);
    }

    /** sendParticles: particles are not drawn here; returns how many were sent */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed)
    {
        // Returns the requested count here. The game's sendParticles returns how many players the
        // particles were sent to.
        return count;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91073_ != null && minecraft.f_91073_.m_46472_().equals(m_46472_()))
            minecraft.f_91073_.blockUpdated(this, pos);
    }

    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    private record ScheduledTick(BlockPos pos, net.minecraft.world.level.block.Block block, long time) {}

    @Override
    public void m_186460_(BlockPos pos, net.minecraft.world.level.block.Block block, int delay)
    {
        // Every call adds a tick here, so a block scheduled twice ticks twice. The game drops a
        // tick for a position and block that are already queued. Due ticks also run in list order
        // here, not by time and priority.
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, m_46467_() + delay));
    }

    /** Ticks the level, then the blocks whose scheduled tick is due and which are still there. */
    @Override
    public void tick()
    {
        super.tick();
        for (ScheduledTick due : new ArrayList<>(scheduledTicks))
            if (due.time() <= m_46467_() && scheduledTicks.remove(due) && m_8055_(due.pos()).m_60713_(due.block()))
                due.block().m_213897_(m_8055_(due.pos()), this, due.pos(), f_46441_);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91073_ != null && minecraft.f_91073_.m_46472_().equals(m_46472_()))
            minecraft.f_91073_.mirror(this);
    }

    // World generation: a level with a generator has each chunk built the first time one of its blocks is read or written.

    private ChunkGenerator generator;
    private final Set<ChunkPos> generatedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionDataStorage dataStorage, long seed, ChunkGenerator generator)
    {
        this(server, dimension, dataStorage, seed);
        this.generator = generator;
    }

    public ChunkGenerator getGenerator() { return generator; }

    /** Builds the chunk of the position once: its noise, surface and carvers, then its first mobs. */
    private void generateChunkAt(BlockPos pos)
    {
        ChunkPos chunkPos = new ChunkPos(pos);
        if (generator == null || !generatedChunks.add(chunkPos))
            return;
        ProtoChunk chunk = new ProtoChunk(chunkPos, this);
        WorldGenRegion region = new WorldGenRegion(this, chunk);
        RandomState randomState = new RandomState();
        StructureManager structureManager = new StructureManager();
        // Only noise, surface, carvers and the first mobs run here. The game's chunk steps also
        // place structures and features, such as ores, which chunks generated here never get.
        generator.m_213974_(Runnable::run, new Blender(), randomState, structureManager, chunk).join();
        generator.m_214194_(region, structureManager, randomState, chunk);
        generator.m_213679_(region, m_7328_(), randomState, new BiomeManager(), structureManager, chunk, GenerationStep.Carving.AIR);
        generator.m_6929_(region);
    }

    @Override
    public BlockState m_8055_(BlockPos pos)
    {
        generateChunkAt(pos);
        return super.m_8055_(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags)
    {
        generateChunkAt(pos);
        return super.m_7731_(pos, state, flags);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos)
    {
        generateChunkAt(pos);
        return super.m_7702_(pos);
    }

    @Override
    public boolean noBlockCollision(AABB box)
    {
        for (int x = (int) Math.floor(box.f_82288_) >> 4; x <= (int) Math.floor(box.f_82291_) >> 4; x++)
            for (int z = (int) Math.floor(box.f_82290_) >> 4; z <= (int) Math.floor(box.f_82293_) >> 4; z++)
                generateChunkAt(new BlockPos(x << 4, 0, z << 4));
        return super.noBlockCollision(box);
    }
}
