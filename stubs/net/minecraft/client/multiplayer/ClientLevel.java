// Stand-in for the game (host): the client's copy of the level it shows. Blocks read through to the server level
// of the same dimension; block entities and entities are the client's own copies, kept up to date from the server
// as the integrated connection does. The scoreboard is the server's, which is what the client's copy would hold.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class ClientLevel extends Level
{
    private final Scoreboard scoreboard;
    private ServerLevel source;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ClientLevel(ResourceKey<Level> dimension, Scoreboard scoreboard)
    {
        super(true, dimension);
        this.scoreboard = scoreboard;
    }

    @Override
    public Scoreboard m_6188_() { return scoreboard; }

    @Override
    public List<Player> m_6907_()
    {
        List<Player> players = new ArrayList<>();
        for (Entity entity : getEntityList())
            if (entity instanceof Player player)
                players.add(player);
        return players;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return source != null ? source.m_8055_(pos) : super.m_8055_(pos); }

    /** The client's copy of the block entity, made from the server's update tag when first asked for. */
    @Override
    public BlockEntity m_7702_(BlockPos pos)
    {
        // Before a server level is mirrored, no position has a block entity.
        BlockEntity server = source == null ? null : source.m_7702_(pos);
        if (server == null)
        {
            blockEntities.remove(pos);
            return null;
        }
        BlockEntity copy = blockEntities.get(pos);
        if (copy == null && server.m_58900_().m_60734_() instanceof EntityBlock block && (copy = block.m_142194_(pos, server.m_58900_())) != null)
        {
            copy.m_142339_(this);
            blockEntities.put(pos, copy);
            copy.handleUpdateTag(server.m_5995_());
        }
        return copy;
    }

    /** The server told clients that a block changed: the block entity copy gets the update packet. */
    public void blockUpdated(ServerLevel level, BlockPos pos)
    {
        source = level;
        BlockEntity server = level.m_7702_(pos), copy = blockEntities.get(pos);
        if (server == null || copy == null)
            return;
        copy.m_155250_(server.m_58900_());
        if (server.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)
            copy.onDataPacket(null, packet);
    }

    /**
     * Makes the client's entities match the server's: new entities get a copy with the same id
     * and spawn data, every copy takes the position, motion and synced data, and copies of removed
     * entities go. The local player is the copy of the server player with its name; other players get remote copies.
     */
    public void mirror(ServerLevel level)
    {
        source = level;
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        for (Entity entity : level.getEntityList())
        {
            Entity copy = m_6815_(entity.m_19879_());
            if (copy == null)
            {
                if (entity instanceof Player player)
                    copy = local != null && local.m_20148_().equals(entity.m_20148_()) ? local : new RemotePlayer(this, player.m_6302_());
                else
                    copy = entity.m_6095_().m_20615_(this);
                // A type that cannot be made on this side gets no copy and is tried again on the
                // next mirror.
                if (copy == null)
                    continue;
                copy.m_20234_(entity.m_19879_());
                copy.m_20084_(entity.m_20148_());
                if (entity instanceof IEntityAdditionalSpawnData spawnData && copy instanceof IEntityAdditionalSpawnData target)
                {
                    FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
                    spawnData.writeSpawnData(buffer);
                    target.readSpawnData(buffer);
                }
                copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
                entities.put(copy.m_19879_(), copy);
            }
            if (copy != local)
            {
                copy.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                copy.m_146922_(entity.m_146908_());
                copy.m_146926_(entity.m_146909_());
                copy.m_20256_(entity.m_20184_());
                copy.m_6853_(entity.m_20096_());
            }
            entity.m_20088_().copyTo(copy.m_20088_());
            if (copy instanceof net.minecraft.world.entity.LivingEntity living && entity instanceof net.minecraft.world.entity.LivingEntity server)
                living.m_21153_(server.m_21223_());
        }
        // The local player stays even when the server has no entity with its id.
        for (Entity copy : getEntityList())
            if (level.m_6815_(copy.m_19879_()) == null && copy != local)
                entities.remove(copy.m_19879_());
        if (local != null)
            local.syncFromServer(level.m_46003_(local.m_20148_()));
    }

    /**
     * Empty here; the game passes the change to the level renderer so that section is redrawn.
     */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
}
