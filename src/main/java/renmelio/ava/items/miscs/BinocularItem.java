/*
 * Marks the living entity its user looks at. firable allows a use only while the stack's "aim"
 * flag is set and the item is off cooldown. fire starts the cooldown and traces up to RANGE
 * blocks; on the server it then records the entity in the world data for MARK_TICKS and syncs that
 * to clients. fire does not call firable itself.
 */
package renmelio.ava.items.miscs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.projectile.ProjectileUtil;

import renmelio.ava.events.AVAPlayerEvent;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVAWorldData;

/**
 * Marks what its user looks at for the team, like a UAV: the marked entity shows to the clients
 * for a while, and a marked player hears that it was found.
 */
public class BinocularItem extends Item
{
    public static final int RANGE = 256;
    public static final int MARK_TICKS = 140;
    public static final int COOLDOWN = 100;

    public BinocularItem(Properties properties)
    {
        super(properties.m_41487_(1));
    }

    /**
     * Only while looking through it, and not again until the cooldown is over.
     */
    public boolean firable(Player player, ItemStack stack)
    {
        // Checks that the stack has a tag first, so the "aim" read after it has a tag to read
        // from.
        return stack.m_41782_() && stack.m_41783_().m_128471_("aim") && !player.m_36335_().m_41519_(this);
    }

    public void fire(Level world, Player player, ItemStack stack)
    {
        // The cooldown is set before the side check below, so it starts on client and server
        // alike, even when nothing is hit.
        player.m_36335_().m_41524_(this, COOLDOWN);
        Vec3 from = player.m_146892_(), to = from.m_82549_(player.m_20154_().m_82490_(RANGE));
        HitResult block = AVAWeaponUtil.rayTraceBlocks(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player), world, false);
        // A block in the way shortens the segment, so an entity behind a wall is not found.
        Vec3 end = block.m_6662_() == HitResult.Type.MISS ? to : block.m_82450_();
        EntityHitResult hit = ProjectileUtil.m_37304_(world, player, from, end, new AABB(from, end).m_82400_(1.0D), entity -> entity != player && entity instanceof LivingEntity && AVAWeaponUtil.isValidEntity(entity));
        // Only the server records the mark; a client call, or a look that finds no entity, stops
        // once the cooldown is set.
        if (hit == null || !(world instanceof ServerLevel server))
            return;
        AVAWorldData.getInstance(world).updateUAV(hit.m_82443_().m_20148_(), MARK_TICKS);
        AVAPlayerEvent.syncWorldCapWithClients(server);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), AVASounds.UAV_CAPTURES.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
