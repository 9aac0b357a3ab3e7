/*
 * Holds per-level game state: match settings, countdown maps, named timers, surface effects,
 * bullet trails, repairable block positions, team spawns, rendering areas, site marks and weather.
 * getInstance keeps one object per Level in a weak map, and server levels get theirs from saved
 * data under "ava_world_data". The m_7176_ override and the CompoundTag constructor form one
 * saved-data pair, and saveToClient and loadFromServer form a server-to-client pair. tick must run
 * once per game tick: it counts the maps down, drops entries that reach zero and ages the effect
 * lists. The capability side serves a separate lazily built instance, so serializeNBT and
 * deserializeNBT act on that object and not on this one.
 */
package renmelio.ava.misc.cap;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.Pair;
import renmelio.ava.misc.PositionWithRotation;
import renmelio.ava.misc.Timer;
import renmelio.ava.blocks.repairable.RepairableTileEntity;
import renmelio.ava.misc.commands.RecoilRefundTypeCommand;
import renmelio.ava.misc.commands.RenderingAreaCommand;
import renmelio.ava.misc.renderers.ActivePingEffect;
import renmelio.ava.misc.renderers.EnvironmentObjectEffect;
import renmelio.ava.misc.renderers.KillEffect;
import renmelio.ava.world.weather.WeatherManager;
import renmelio.ava.util.data.DataTypes;

/**
 * Per-level state, kept with the level's saved data on the server and per level on the client.
 * There are two tag formats. write/read carry the countdown maps, timers and pings to clients.
 * writeNBT/readNBT carry the settings, team spawns and timers. Their key names differ
 * ("reducedfriendlyfire" vs "friendlyreduced"), so a tag must go back through the reader of the
 * same pair.
 */
public class AVAWorldData extends SavedData implements ICapabilitySerializable<CompoundTag>, IWorldData
{
    /**
     * The weak keys let an entry disappear once its Level is no longer referenced anywhere else.
     */
    private static final Map<Level, AVAWorldData> INSTANCES = new WeakHashMap<>();
    public static Capability<IWorldData> WORLD_CAPABILITY = CapabilityManager.get(new CapabilityToken<IWorldData>(){});
    /**
     * The supplier builds a fresh AVAWorldData on first resolution, not this object, and
     * getCapability hands that instance out for WORLD_CAPABILITY.
     */
    private final LazyOptional<IWorldData> lazyOptional = LazyOptional.of(AVAWorldData::new);
    private boolean shouldRenderCrosshair = true,
                    friendlyFire          = true,
                    reducedFriendlyFire   = true,
                    doGlassBreak          = true;
    /**
     * setMobDropsKitsChance keeps this within 0 to 1.
     */
    private float   mobDropsKitsChance    = 0.2F;
    /**
     * Maps an entity UUID to its remaining ticks. write drops any UUID that no longer resolves to
     * a LivingEntity, then sends the rest keyed by integer entity id.
     */
    private final HashMap<UUID, Integer> uavS = new HashMap<>();
    /**
     * Keyed by the integer ids read from "uavkeys". read only adds or overwrites entries and never
     * clears this map, so entries leave only through tick's countdown.
     */
    public final Map<Integer, Integer> uavC = new HashMap<>();
    /**
     * Same scheme as uavS, except write keeps only the UUIDs that resolve to a Player.
     */
    private final HashMap<UUID, Integer> x9S = new HashMap<>();
    private final Map<Integer, Integer> x9C = new HashMap<>();
    private final List<Timer> timers = new ArrayList<>();
    private final List<EnvironmentObjectEffect> bulletHoles = new ArrayList<>();
    private final List<EnvironmentObjectEffect> bloods = new ArrayList<>();
    private final List<EnvironmentObjectEffect> knifeHoles = new ArrayList<>();
    public final List<EnvironmentObjectEffect> grenadeMarks = new ArrayList<>();
    private final List<ActivePingEffect> activePings = new ArrayList<>();
    /**
     * Maps a start/end pair to remaining ticks. addBulletTrail sets 2, and tick's countdown goes 2
     * to 1 (kept), then 1 to 0 (removed), so a trail lasts two counted ticks.
     */
    private final Map<Pair<Vec3, Vec3>, Integer> bulletTrails = new HashMap<>();
    /**
     * addRepairablePosition does not check for an existing entry, so the same position can appear
     * more than once.
     */
    public final List<BlockPos> repairablePositions = new ArrayList<>();
    private RecoilRefundTypeCommand.RefundType recoilRefundType = RecoilRefundTypeCommand.RefundType.EXPONENTIAL;
    public final HashMap<String, PositionWithRotation> teamSpawns = new HashMap<>();
    public final List<RenderingAreaCommand.Area> renderingArea = new ArrayList<>();
    public final SitesMark sitesMark = new SitesMark();
    public final WeatherManager weatherManager = new WeatherManager();
    /**
     * Entries are removed on the tick where KillEffect.tick returns true.
     */
    public final List<KillEffect> killMarks = new ArrayList<>();
    /**
     * Set on the server when the areas change; the client redraws its chunks once and clears it.
     */
    public boolean requireRenderUpdate;

    public AVAWorldData() {}

    public AVAWorldData(CompoundTag compound)
    {
        // readNBT adds team spawns and replaces timers. The remaining steps restore areas, sites,
        // repairables and weather in the layout m_7176_ writes.
        readNBT(this, compound);
        readAreas(compound);
        repairablePositions.clear();
        // Requests a list of int-array tags (type 11). Each array holds x, y, z as m_7176_ stores
        // them.
        for (int[] pos : readPositions(compound.m_128437_("repairables", 11)))
            repairablePositions.add(new BlockPos(pos[0], pos[1], pos[2]));
        // The weather is read with a null level here, unlike loadFromServer, which passes its
        // world.
        weatherManager.read(null, compound.m_128469_("weather"));
    }

    /**
     * On the server, the level's saved data under "ava_world_data"; on the client, one instance
     * per level.
     */
    public static AVAWorldData getInstance(Level world)
    {
        // After the first call for a level, the cached object is returned, so every caller shares
        // one instance per level. A ServerLevel gets both factories: the no-arg one and the
        // tag-reading constructor.
        return INSTANCES.computeIfAbsent(world, level -> level instanceof ServerLevel server ? server.m_8895_().m_164861_(AVAWorldData::new, AVAWorldData::new, "ava_world_data") : new AVAWorldData());
    }

    public static Map<Level, AVAWorldData> getInstances()
    {
        return INSTANCES;
    }

    public void setRequireRenderUpdate(boolean requireRenderUpdate)
    {
        this.requireRenderUpdate = requireRenderUpdate;
    }

    public boolean hasRenderAreaEnabled()
    {
        return renderingArea.stream().anyMatch(RenderingAreaCommand.Area::isEnabled);
    }

    /**
     * Revives every tracked repairable block, or destructs them all.
     */
    public void repairAll(ServerLevel world, boolean repaired)
    {
        // The loop runs over a copy, so repairablePositions can change during it without breaking
        // the iteration. Positions whose block entity is not a RepairableTileEntity are skipped
        // and left in the list.
        for (BlockPos pos : new ArrayList<>(repairablePositions))
        {
            BlockEntity entity = world.m_7702_(pos);
            if (entity instanceof RepairableTileEntity repairable)
            {
                if (repaired)
                    repairable.revive();
                else
                    repairable.destruct(null);
            }
        }
    }

    /**
     * What the clients of the level are sent: the countdowns, pings, areas, sites, weather and
     * whether to redraw.
     */
    public CompoundTag saveToClient(ServerLevel world)
    {
        // write also prunes uavS and x9S as a side effect, removing UUIDs that no longer resolve.
        CompoundTag compound = write(world);
        writeAreas(compound);
        compound.m_128365_("weather", weatherManager.write());
        DataTypes.BOOLEAN.write(compound, "requireRenderUpdate", requireRenderUpdate);
        return compound;
    }

    /**
     * Takes what saveToClient wrote, on the client.
     */
    public void loadFromServer(Level world, CompoundTag compound)
    {
        read(compound);
        readAreas(compound);
        weatherManager.read(world, compound.m_128469_("weather"));
        // The flag is combined with OR, so a later packet carrying false cannot cancel a pending
        // redraw. Only the client's own setRequireRenderUpdate(false) clears it.
        requireRenderUpdate |= DataTypes.BOOLEAN.read(compound, "requireRenderUpdate");
    }

    @Override
    public CompoundTag m_7176_(CompoundTag compound)
    {
        // Starts from writeNBT's settings tag. The key layout must stay in step with the
        // CompoundTag constructor, which reads it back.
        compound.m_128391_(writeNBT(this));
        writeAreas(compound);
        ListTag repairables = new ListTag();
        // Each position is stored as a three-int array in x, y, z order.
        repairablePositions.forEach(pos -> repairables.add(new net.minecraft.nbt.IntArrayTag(new int[] {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()})));
        compound.m_128365_("repairables", repairables);
        compound.m_128365_("weather", weatherManager.write());
        return compound;
    }

    @Override
    public boolean m_77764_()
    {
        return true;
    }

    private void writeAreas(CompoundTag compound)
    {
        ListTag areas = new ListTag();
        renderingArea.forEach(area -> areas.add(area.write()));
        compound.m_128365_("renderingArea", areas);
        // An unset site writes no key. readAreas then sets that site to null.
        if (sitesMark.getA() != null)
            compound.m_128365_("siteA", net.minecraft.nbt.NbtUtils.m_129224_(sitesMark.getA()));
        if (sitesMark.getB() != null)
            compound.m_128365_("siteB", net.minecraft.nbt.NbtUtils.m_129224_(sitesMark.getB()));
    }

    private void readAreas(CompoundTag compound)
    {
        // The list is cleared first, so reading replaces the areas instead of appending to them.
        renderingArea.clear();
        // Requests compound tags (type 10), one per area, as written by Area.write.
        compound.m_128437_("renderingArea", 10).forEach(tag -> renderingArea.add(new RenderingAreaCommand.Area((CompoundTag) tag)));
        // Both sites are set in one call, so a site whose key is missing is reset to null.
        sitesMark.set(compound.m_128441_("siteA") ? net.minecraft.nbt.NbtUtils.m_129239_(compound.m_128469_("siteA")) : null, compound.m_128441_("siteB") ? net.minecraft.nbt.NbtUtils.m_129239_(compound.m_128469_("siteB")) : null);
    }

    private static List<int[]> readPositions(ListTag list)
    {
        List<int[]> positions = new ArrayList<>();
        // Every element is cast to IntArrayTag, which is why callers request type 11 lists.
        list.forEach(tag -> positions.add(((net.minecraft.nbt.IntArrayTag) tag).m_128648_()));
        return positions;
    }

    /**
     * The marked positions of bomb sites A and B; either may be unset.
     */
    public static class SitesMark
    {
        /**
         * Either position is null until set.
         */
        private BlockPos a, b;

        public void set(BlockPos a, BlockPos b)
        {
            this.a = a;
            this.b = b;
        }

        public BlockPos getA()
        {
            return a;
        }

        public BlockPos getB()
        {
            return b;
        }
    }

    @Override
    public CompoundTag write(ServerLevel world)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.BOOLEAN.write(compound, "crosshair", shouldRenderCrosshair);
        DataTypes.BOOLEAN.write(compound, "friendlyfire", friendlyFire);
        DataTypes.BOOLEAN.write(compound, "reducedfriendlyfire", reducedFriendlyFire);
        DataTypes.BOOLEAN.write(compound, "glassbreak", doGlassBreak);
        // Pruning comes first, so every UUID left resolves when its id is looked up below. HashMap
        // keySet and values iterate in the same order, so index i of "uavkeys" pairs with index i
        // of "uavvalues".
        uavS.keySet().removeIf(uuid -> !(world.m_8791_(uuid) instanceof LivingEntity));
        List<Integer> keys = new ArrayList<>();
        // The ids are integer entity ids, matching the Integer keys of uavC on the reading side.
        uavS.keySet().forEach(uuid -> keys.add(world.m_8791_(uuid).m_19879_()));
        compound.m_128408_("uavkeys", keys);
        compound.m_128408_("uavvalues", new ArrayList<>(uavS.values()));
        x9S.keySet().removeIf(uuid -> !(world.m_8791_(uuid) instanceof Player));
        List<Integer> x9Keys = new ArrayList<>();
        x9S.keySet().forEach(uuid -> x9Keys.add(world.m_8791_(uuid).m_19879_()));
        compound.m_128408_("x9keys", x9Keys);
        compound.m_128408_("x9values", new ArrayList<>(x9S.values()));
        compound.m_128365_("timers", Timer.write(timers));
        ListTag list = new ListTag();
        getActivePings().forEach(ping -> list.add(ping.write()));
        compound.m_128365_("pings", list);
        return compound;
    }

    @Override
    public void read(CompoundTag compound)
    {
        shouldRenderCrosshair = DataTypes.BOOLEAN.read(compound, "crosshair");
        friendlyFire = DataTypes.BOOLEAN.read(compound, "friendlyfire");
        reducedFriendlyFire = DataTypes.BOOLEAN.read(compound, "reducedfriendlyfire");
        doGlassBreak = DataTypes.BOOLEAN.read(compound, "glassbreak");
        // Keys and values are paired by index, so both arrays must have the length write gave
        // them. For example, keys [7, 12] with values [40, 3] put 7→40 and 12→3.
        int[] keys = compound.m_128465_("uavkeys");
        int[] values = compound.m_128465_("uavvalues");
        for (int i = 0; i < keys.length; i++)
            uavC.put(keys[i], values[i]);
        keys = compound.m_128465_("x9keys");
        values = compound.m_128465_("x9values");
        for (int i = 0; i < keys.length; i++)
            x9C.put(keys[i], values[i]);
        // Timers and pings are replaced wholesale, unlike uavC and x9C, which are merged.
        timers.clear();
        timers.addAll(Timer.read(compound.m_128437_("timers", 10)));
        activePings.clear();
        compound.m_128437_("pings", 10).forEach(nbt -> activePings.add(new ActivePingEffect((CompoundTag) nbt)));
    }

    @Override
    public void addTeamSpawn(String team, PositionWithRotation spawn) {
        teamSpawns.put(team, spawn);
    }

    @Override
    public void removeTeamSpawn(String team) {
        teamSpawns.remove(team);
    }

    @Override
    public void addTimer(Timer timer) {
        timers.add(timer);
    }

    @Override
    public void removeTimer(String name) {
        // Removes every timer with that name, not only the first.
        timers.removeIf(timer -> timer.getName().equals(name));
    }

    @Override
    public void addBulletHole(BlockHitResult result, @Nullable Color colour) {
        // A null hit is ignored, and the colour may be null.
        if (result != null)
            bulletHoles.add(new EnvironmentObjectEffect(result, true).setColour(colour));
    }

    @Override
    public void addBlood(BlockHitResult result) {
        if (result != null)
        {
            Vec3 position = result.m_82450_();
            Direction.Axis axis = result.m_82434_().m_122434_();
            // Each offset is -0.5 plus a random float, spreading the blood around the hit point.
            float xOffset = -.5f + AVAConstants.RAND.m_188501_(),
                    yOffset = -.5f + AVAConstants.RAND.m_188501_(),
                    zOffset = -.5f + AVAConstants.RAND.m_188501_();
            // No offset along the axis the hit face points to
            switch (axis) {
                // For example, a hit on a top face has axis Y, so yOffset becomes 0 and only x and
                // z move, which keeps the blood in the face's plane.
                case X -> xOffset = 0;
                case Y -> yOffset = 0;
                case Z -> zOffset = 0;
            }
            bloods.add(new EnvironmentObjectEffect(result.m_82425_(), position.m_82520_(xOffset, yOffset, zOffset), result.m_82434_(), true));
        }
    }

    @Override
    public void addKnifeHole(BlockHitResult result) {
        // There is no null check here, unlike addBulletHole and addBlood.
        knifeHoles.add(new EnvironmentObjectEffect(result, true));
    }

    @Override
    public void addGrenadeMark(BlockHitResult result) {
        grenadeMarks.add(new EnvironmentObjectEffect(result, true));
    }

    @Override
    public void addActivePing(Vec3 vec, ActivePingEffect.Type type)
    {
        activePings.add(new ActivePingEffect(vec, type));
    }

    @Override
    public void addBulletTrail(Vec3 start, Vec3 end)
    {
        // Adding the same start/end pair again resets its countdown to 2 instead of adding a
        // second trail.
        bulletTrails.put(Pair.of(start, end), 2);
    }

    @Override
    public void addRepairablePosition(BlockPos pos) {
        repairablePositions.add(pos);
    }

    @Override
    public void tick(Level world)
    {
        // Pings age on both sides, and the remaining steps depend on world.m_5776_().
        EnvironmentObjectEffect.tickList(activePings);
        if (world.m_5776_())
        {
            decreaseAndRemove(uavC);
            decreaseAndRemove(x9C);
            decreaseAndRemove(bulletTrails);
            EnvironmentObjectEffect.tickList(bulletHoles);
            // Drop bullet holes that are no longer on their block's shape
            if (world.m_46467_() % 4 == 0)
                bulletHoles.removeIf(bulletHole -> {
                    BlockPos pos = bulletHole.getPos();
                    return world.m_8055_(pos).m_60808_(world, pos).m_83299_().stream().noneMatch(bb -> bb.m_82400_(0.01F).m_82390_(bulletHole.getVec().m_82492_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())));
                });
            EnvironmentObjectEffect.tickList(bloods);
            EnvironmentObjectEffect.tickList(knifeHoles);
            EnvironmentObjectEffect.tickList(grenadeMarks);
            killMarks.removeIf(KillEffect::tick);
        }
        else
        {
            // The UUID-keyed maps count down in this branch, and the integer-keyed copies count
            // down in the other.
            decreaseAndRemove(uavS);
            decreaseAndRemove(x9S);
        }
        weatherManager.tick(world);
    }

    /**
     * Works out every new value first and applies the changes after the forEach, so the map is
     * never changed while it is being iterated. For example, {a=1, b=3} becomes {b=2}. Starting
     * values of 0 or below are removed as well.
     */
    private <K> void decreaseAndRemove(Map<K, Integer> map)
    {
        List<K> toRemove = new ArrayList<>();
        HashMap<K, Integer> toAdd = new HashMap<>();
        map.forEach((key, ticks) -> {
            int next = ticks - 1;
            if (next <= 0)
                toRemove.add(key);
            else
                toAdd.put(key, next);
        });
        toRemove.forEach(map.keySet()::remove);
        map.putAll(toAdd);
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
    {
        // Any other capability gets an empty optional.
        return cap == WORLD_CAPABILITY ? lazyOptional.cast() : LazyOptional.empty();
    }

    public static IWorldData getCap(Level world)
    {
        // Throws NullPointerException when the level does not expose WORLD_CAPABILITY.
        return world.getCapability(WORLD_CAPABILITY).orElseThrow(() -> new NullPointerException("getting capability"));
    }

    @Override
    public CompoundTag serializeNBT()
    {
        // Resolves to the instance built by lazyOptional, so the fields written are that object's
        // and not this one's.
        return writeNBT(getCapability(WORLD_CAPABILITY).orElseThrow(() -> new NullPointerException("An error has occur during writing World Capability")));
    }

    @Override
    public void deserializeNBT(CompoundTag nbt)
    {
        readNBT(getCapability(WORLD_CAPABILITY).orElseThrow(() -> new NullPointerException("An error has occur during reading World Capability")), nbt);
    }

    @Override
    public void setShouldRenderCrosshair(boolean value)
    {
        shouldRenderCrosshair = value;
    }

    @Override
    public void setFriendlyFire(boolean value)
    {
        friendlyFire = value;
    }

    @Override
    public void setReducedFriendlyFire(boolean value) {
        this.reducedFriendlyFire = value;
    }

    @Override
    public void setGlassDestroyable(boolean value) {
        this.doGlassBreak = value;
    }

    @Override
    public void setMobDropsKitsChance(float chance)
    {
        // Clamps the value, so 1.5 becomes 1 and -0.2 becomes 0.
        this.mobDropsKitsChance = Math.max(0, Math.min(1, chance));
    }

    @Override
    public void recoilCompensationType(RecoilRefundTypeCommand.RefundType type) {
        this.recoilRefundType = type;
    }

    @Override
    public void updateUAV(UUID entityUUID, int ticks) {
        uavS.put(entityUUID, ticks);
    }

    @Override
    public void updateX9(UUID entityUUID, int ticks) {
        x9S.put(entityUUID, ticks);
    }

    @Override
    public boolean shouldRenderCrosshair() {
        return shouldRenderCrosshair;
    }

    @Override
    public boolean isFriendlyFireAllowed()
    {
        return friendlyFire;
    }

    @Override
    public boolean isFriendlyFireReduced()
    {
        return reducedFriendlyFire;
    }

    @Override
    public boolean isGlassDestroyable() {
        return doGlassBreak;
    }

    @Override
    public float getMobDropsKitsChance()
    {
        return mobDropsKitsChance;
    }

    @Override
    public RecoilRefundTypeCommand.RefundType getRecoilRefundType() {
        return recoilRefundType;
    }

    @Override
    public Map<Integer, Integer> getUAVC() {
        return uavC;
    }

    @Override
    public Map<Integer, Integer> getX9C() {
        return x9C;
    }

    @Override
    public HashMap<UUID, Integer> getUAVS() {
        return uavS;
    }

    @Override
    public HashMap<UUID, Integer> getX9S() {
        return x9S;
    }

    @Override
    public HashMap<String, PositionWithRotation> getTeamSpawns() {
        // Returns a copy, so changes to the result do not touch teamSpawns.
        return new HashMap<>(teamSpawns);
    }

    @Override
    @Nullable
    public PositionWithRotation getTeamSpawn(String team) {
        return teamSpawns.getOrDefault(team, null);
    }

    @Override
    public List<Timer> getTimers() {
        return timers;
    }

    @Override
    public Timer getTimer(String name) {
        // Returns the first timer with the name, or null if there is none.
        return getTimers().stream().filter(timer -> timer.getName().equals(name)).findFirst().orElse(null);
    }

    @Override
    @Nullable
    public Timer getDisplayTimer() {
        return timers.stream().filter(Timer::isDisplaying).findFirst().orElse(null);
    }

    @Override
    public List<EnvironmentObjectEffect> getBulletHoles() {
        // Returns a copy, unlike the other effect getters, which return their live lists.
        return new ArrayList<>(bulletHoles);
    }

    @Override
    public List<EnvironmentObjectEffect> getBloods() {
        return bloods;
    }

    @Override
    public List<EnvironmentObjectEffect> getKnifeHoles() {
        return knifeHoles;
    }

    @Override
    public List<EnvironmentObjectEffect> getGrenadeMarks() {
        return grenadeMarks;
    }

    @Override
    public List<ActivePingEffect> getActivePings() {
        return activePings;
    }

    @Override
    public Map<Pair<Vec3, Vec3>, Integer> getBulletTrails() {
        return bulletTrails;
    }

    @Override
    public List<BlockPos> getRepairablePositions() {
        return repairablePositions;
    }

    public static CompoundTag writeNBT(IWorldData instance)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.BOOLEAN.write(compound, "crosshair", instance.shouldRenderCrosshair());
        DataTypes.BOOLEAN.write(compound, "friendlyfire", instance.isFriendlyFireAllowed());
        DataTypes.BOOLEAN.write(compound, "friendlyreduced", instance.isFriendlyFireReduced());
        DataTypes.BOOLEAN.write(compound, "glassbreak", instance.isGlassDestroyable());
        DataTypes.FLOAT.write(compound, "dropskits", instance.getMobDropsKitsChance());
        // Stored as the enum's string form. readNBT parses it with valueOf, which throws
        // IllegalArgumentException for any string that is not a constant name.
        compound.m_128359_("recoilrefundtype", instance.getRecoilRefundType().toString());
        ListTag list = new ListTag();
        for (Map.Entry<String, PositionWithRotation> entry : instance.getTeamSpawns().entrySet())
        {
            CompoundTag teamSpawn = new CompoundTag();
            teamSpawn.m_128359_("team", entry.getKey());
            // Each spawn is stored in its own compound under "team" and "spawn", which readNBT
            // takes apart again.
            teamSpawn.m_128365_("spawn", entry.getValue().serializeNBT());
            list.add(teamSpawn);
        }
        compound.m_128365_("teamspawns", list);
        compound.m_128365_("timers", Timer.write(instance.getTimers()));
        return compound;
    }

    public static void readNBT(IWorldData instance, CompoundTag nbt)
    {
        instance.setShouldRenderCrosshair(nbt.m_128471_("crosshair"));
        instance.setFriendlyFire(nbt.m_128471_("friendlyfire"));
        instance.setReducedFriendlyFire(nbt.m_128471_("friendlyreduced"));
        instance.setGlassDestroyable(nbt.m_128471_("glassbreak"));
        instance.setMobDropsKitsChance(nbt.m_128457_("dropskits"));
        instance.recoilCompensationType(RecoilRefundTypeCommand.RefundType.valueOf(nbt.m_128461_("recoilrefundtype")));
        // Spawns are added through addTeamSpawn without clearing first, so spawns already held but
        // absent from the tag survive. A team listed twice keeps its last entry.
        ListTag list = nbt.m_128437_("teamspawns", 10);
        for (Tag teamSpawnNbt : list)
        {
            CompoundTag teamSpawnCompound = (CompoundTag) teamSpawnNbt;
            instance.addTeamSpawn(teamSpawnCompound.m_128461_("team"), new PositionWithRotation(teamSpawnCompound.m_128469_("spawn")));
        }
        // Clears the timers through the live list from getTimers, so the tag's timers replace the
        // instance's own.
        instance.getTimers().clear();
        instance.getTimers().addAll(Timer.read(nbt.m_128437_("timers", 10)));
    }
}
