package renmelio.ava.items.miscs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import renmelio.ava.blocks.IInteractable;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.C4SetMessage;
import renmelio.ava.misc.packets.InteractionCompletionMessage;
import renmelio.ava.util.AVAClientUtil;

/**
 * Client-side handling of held items and of interactions that act over several ticks, run at the
 * start of each client tick.
 */
public class ClientItemListeners
{
    public static void tick(Minecraft minecraft, LocalPlayer player, ItemStack stack)
    {
        // Both listeners read the same use key, and each keeps its own TIMER.
        C4Listener.tick(minecraft, player, stack);
        InteractionListener.tick(minecraft, player);
    }

    /**
     * Planting C4: holding use on the ground counts TIMER up to the plant time, and then the server
     * is asked to plant it. Letting go, leaving the ground, opening a screen or standing where it
     * cannot be planted starts over.
     */
    public static class C4Listener
    {
        public static int TIMER = 0;

        private static void tick(Minecraft minecraft, LocalPlayer player, ItemStack stack)
        {
            if (stack.m_41720_() instanceof C4Item && minecraft.f_91066_.f_92095_.m_90857_() && player.m_20096_() && AVAClientUtil.isFocused() && !C4SetMessage.unplantable(player))
            {
                // The message is sent on the 40th held tick, then TIMER starts over, so keeping
                // use held asks again every PLANT_TIME ticks.
                if (++TIMER >= C4Item.PLANT_TIME)
                {
                    AVAPackets.INSTANCE.sendToServer(new C4SetMessage());
                    TIMER = 0;
                }
            }
            else
                TIMER = 0;
        }
    }

    /**
     * Interacting: holding use on an entity or block that is interacted with, from no farther than
     * its distance and while it lets the player, counts TIMER up to its duration, and then the
     * server is told, by the entity's id or the block's position. Letting go, looking away or no
     * longer being let starts over.
     */
    public static class InteractionListener
    {
        public static int TIMER = 0;
        private static Object TARGET;

        private static void tick(Minecraft minecraft, LocalPlayer player)
        {
            HitResult result = minecraft.f_91077_;
            Object target = null;
            IInteractable<?> interactable = null;
            if (result instanceof EntityHitResult hit && hit.m_82443_() instanceof IInteractable<?> entity)
            {
                target = hit.m_82443_();
                interactable = entity;
            }
            else if (result instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK && player.f_19853_.m_8055_(hit.m_82425_()).m_60734_() instanceof IInteractable<?> block)
            {
                target = hit.m_82425_();
                interactable = block;
            }
            // A block target is a BlockPos, which equals another at the same coordinates, so
            // looking at the same block keeps its count.
            if (target == null || !target.equals(TARGET))
                TIMER = 0;
            // TARGET is updated every tick, even with nothing hit, so looking back later starts
            // from zero.
            TARGET = target;
            // interactable is set only where result matched, so result is not null here.
            if (interactable != null && minecraft.f_91066_.f_92095_.m_90857_() && AVAClientUtil.isFocused() && player.m_20182_().m_82554_(result.m_82450_()) <= interactable.maxDistance() && interactable.canInteract(player))
            {
                if (++TIMER >= interactable.getDuration())
                {
                    // target is always an Entity or a BlockPos at this point, so the cast holds.
                    AVAPackets.INSTANCE.sendToServer(target instanceof Entity entity ? new InteractionCompletionMessage(entity.m_19879_()) : new InteractionCompletionMessage((BlockPos) target));
                    TIMER = 0;
                }
            }
            else
                TIMER = 0;
        }
    }
}
