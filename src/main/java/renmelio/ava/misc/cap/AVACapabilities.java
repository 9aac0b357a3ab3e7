/*
 * Registers the IPlayerAction capability type and, as a Forge event subscriber for mod id "ava",
 * attaches a PlayerAction provider to each Player under AVAConstants.PLAYER_ACTION_CAP. The world
 * and item-stack attach handlers do nothing.
 */
package renmelio.ava.misc.cap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import renmelio.ava.misc.AVAConstants;

@Mod.EventBusSubscriber(modid = "ava")
public class AVACapabilities
{
    public static void registerAll(RegisterCapabilitiesEvent event)
    {
        event.register(IPlayerAction.class);
    }

    @SubscribeEvent
    public static void attachEntityCapability(AttachCapabilitiesEvent<Entity> event)
    {
        // The containsKey check keeps the same key from being added twice when the event already
        // carries it.
        if (event.getObject() instanceof Player && !event.getCapabilities().containsKey(AVAConstants.PLAYER_ACTION_CAP))
            event.addCapability(AVAConstants.PLAYER_ACTION_CAP, new PlayerAction());
    }

    @SubscribeEvent
    public static void attachWorldCapability(AttachCapabilitiesEvent<Level> event) {}

    @SubscribeEvent
    public static void attachItemStackCapability(AttachCapabilitiesEvent<ItemStack> event) {}
}
