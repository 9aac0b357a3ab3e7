/*
 * A deprecated contract for per-world state. It covers the game-rule settings that
 * AVACrossWorldData also holds as fields, UAV and X9 tick counts keyed by entity UUID, team spawns
 * by name, and timers. It also lists visual effects (bullet holes, blood, knife holes, grenade
 * marks, active pings, bullet trails) and repairable block positions. write and read convert the
 * whole state to and from a CompoundTag, and tick advances it per level.
 */
package renmelio.ava.misc.cap;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.misc.Pair;
import renmelio.ava.misc.PositionWithRotation;
import renmelio.ava.misc.Timer;
import renmelio.ava.misc.commands.RecoilRefundTypeCommand;
import renmelio.ava.misc.renderers.ActivePingEffect;
import renmelio.ava.misc.renderers.EnvironmentObjectEffect;

@Deprecated
public interface IWorldData
{
    void setShouldRenderCrosshair(boolean shouldRenderCrosshair);
    void setFriendlyFire(boolean friendlyFire);
    void setReducedFriendlyFire(boolean reducedFriendlyFire);
    void setGlassDestroyable(boolean glassDestroyable);
    void setMobDropsKitsChance(float chance);
    void recoilCompensationType(RecoilRefundTypeCommand.RefundType type);
    /**
     * Takes a tick count for the entity with that UUID; the matching getters are getUAVS and
     * getUAVC.
     */
    void updateUAV(UUID entityUUID, int ticks);
    void updateX9(UUID entityUUID, int ticks);
    void tick(Level world);
    CompoundTag write(ServerLevel world);
    void read(CompoundTag compound);
    void addTeamSpawn(String name, PositionWithRotation spawn);
    void removeTeamSpawn(String name);
    void addTimer(Timer timer);
    void removeTimer(String name);
    /**
     * The colour may be null.
     */
    void addBulletHole(BlockHitResult hit, @Nullable Color color);
    void addBlood(BlockHitResult hit);
    void addKnifeHole(BlockHitResult hit);
    void addGrenadeMark(BlockHitResult hit);
    void addActivePing(Vec3 pos, ActivePingEffect.Type type);
    void addBulletTrail(Vec3 start, Vec3 end);
    void addRepairablePosition(BlockPos pos);

    boolean shouldRenderCrosshair();
    boolean isFriendlyFireAllowed();
    boolean isFriendlyFireReduced();
    boolean isGlassDestroyable();
    float getMobDropsKitsChance();
    RecoilRefundTypeCommand.RefundType getRecoilRefundType();
    /**
     * Each counter family has two views: a Map keyed by Integer here and a HashMap keyed by UUID
     * below.
     */
    Map<Integer, Integer> getUAVC();
    Map<Integer, Integer> getX9C();
    HashMap<UUID, Integer> getUAVS();
    HashMap<UUID, Integer> getX9S();
    HashMap<String, PositionWithRotation> getTeamSpawns();
    /**
     * Returns null when no spawn is stored under that name.
     */
    @Nullable PositionWithRotation getTeamSpawn(String name);
    List<Timer> getTimers();
    /**
     * Looks a timer up by name alone, unlike AVACrossWorldData.getTimer, which also needs the
     * storage objective.
     */
    Timer getTimer(String name);
    @Nullable Timer getDisplayTimer();
    List<EnvironmentObjectEffect> getBulletHoles();
    List<EnvironmentObjectEffect> getBloods();
    List<EnvironmentObjectEffect> getKnifeHoles();
    List<EnvironmentObjectEffect> getGrenadeMarks();
    List<ActivePingEffect> getActivePings();
    /**
     * Each trail is keyed by its start and end points and maps to an Integer.
     */
    Map<Pair<Vec3, Vec3>, Integer> getBulletTrails();
    List<BlockPos> getRepairablePositions();
}
