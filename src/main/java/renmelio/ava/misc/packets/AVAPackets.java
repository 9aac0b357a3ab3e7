/*
 * Builds one Forge SimpleChannel for the mod and registers each message type on it with a running
 * discriminator. Each registration ties a class to its own static encode, decode and handle
 * methods, which every message class below provides in the same shape. registerAll must run once
 * during setup, before any message is sent, and both ends must register the same list in the same
 * order, because a class's discriminator is its position in that list. INSTANCE is shared
 * statically, and every send made by the message classes goes through it.
 */
package renmelio.ava.misc.packets;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel, with every message registered on it.
 */
public class AVAPackets
{
    /**
     * The version both ends advertise. A peer is accepted only when its string equals this one, in
     * both the client and the server check, so changing it stops installs with the old value from
     * connecting to installs with the new one.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The channel is named ava:main. The supplier gives this side's version, and the last two
     * arguments accept the remote version on the client and the server by plain string equality.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("ava", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void registerAll()
    {
        // Discriminators start at zero and rise by one per registration, so the 28 calls below get
        // ids 0 to 27. Inserting, removing or reordering a line shifts the id of every later
        // class.
        int index = 0;
        INSTANCE.registerMessage(index++, AimMessage.class, AimMessage::encode, AimMessage::decode, AimMessage::handle);
        INSTANCE.registerMessage(index++, AttemptToFireMessage.class, AttemptToFireMessage::encode, AttemptToFireMessage::decode, AttemptToFireMessage::handle);
        INSTANCE.registerMessage(index++, BinocularAimMessage.class, BinocularAimMessage::encode, BinocularAimMessage::decode, BinocularAimMessage::handle);
        INSTANCE.registerMessage(index++, BinocularUseMessage.class, BinocularUseMessage::encode, BinocularUseMessage::decode, BinocularUseMessage::handle);
        INSTANCE.registerMessage(index++, BuilderCraftMessage.class, BuilderCraftMessage::encode, BuilderCraftMessage::decode, BuilderCraftMessage::handle);
        INSTANCE.registerMessage(index++, C4SetMessage.class, C4SetMessage::encode, C4SetMessage::decode, C4SetMessage::handle);
        INSTANCE.registerMessage(index++, CraftMessage.class, CraftMessage::encode, CraftMessage::decode, CraftMessage::handle);
        INSTANCE.registerMessage(index++, GunStatusMessage.class, GunStatusMessage::encode, GunStatusMessage::decode, GunStatusMessage::handle);
        INSTANCE.registerMessage(index++, InteractionCompletionMessage.class, InteractionCompletionMessage::encode, InteractionCompletionMessage::decode, InteractionCompletionMessage::handle);
        INSTANCE.registerMessage(index++, LivingDamageMessage.class, LivingDamageMessage::encode, LivingDamageMessage::decode, LivingDamageMessage::handle);
        INSTANCE.registerMessage(index++, LockMasteryMessage.class, LockMasteryMessage::encode, LockMasteryMessage::decode, LockMasteryMessage::handle);
        // ArmourValueChangeMessage takes id 11 here, after LockMasteryMessage. Moving it would
        // renumber every class from id 11 onward.
        INSTANCE.registerMessage(index++, ArmourValueChangeMessage.class, ArmourValueChangeMessage::encode, ArmourValueChangeMessage::decode, ArmourValueChangeMessage::handle);
        INSTANCE.registerMessage(index++, AttemptToMeleeMessage.class, AttemptToMeleeMessage::encode, AttemptToMeleeMessage::decode, AttemptToMeleeMessage::handle);
        INSTANCE.registerMessage(index++, OpenScreenMessage.class, OpenScreenMessage::encode, OpenScreenMessage::decode, OpenScreenMessage::handle);
        INSTANCE.registerMessage(index++, PaintMessage.class, PaintMessage::encode, PaintMessage::decode, PaintMessage::handle);
        INSTANCE.registerMessage(index++, ParachuteMessage.class, ParachuteMessage::encode, ParachuteMessage::decode, ParachuteMessage::handle);
        INSTANCE.registerMessage(index++, RadioMessage.class, RadioMessage::encode, RadioMessage::decode, RadioMessage::handle);
        INSTANCE.registerMessage(index++, ReloadMessage.class, ReloadMessage::encode, ReloadMessage::decode, ReloadMessage::handle);
        INSTANCE.registerMessage(index++, SelectWeaponMessage.class, SelectWeaponMessage::encode, SelectWeaponMessage::decode, SelectWeaponMessage::handle);
        INSTANCE.registerMessage(index++, SitePosMessage.class, SitePosMessage::encode, SitePosMessage::decode, SitePosMessage::handle);
        INSTANCE.registerMessage(index++, SyncCapabilityDataMessage.class, SyncCapabilityDataMessage::encode, SyncCapabilityDataMessage::decode, SyncCapabilityDataMessage::handle);
        INSTANCE.registerMessage(index++, SyncDataMessage.class, SyncDataMessage::encode, SyncDataMessage::decode, SyncDataMessage::handle);
        INSTANCE.registerMessage(index++, SyncGunStatsMessage.class, SyncGunStatsMessage::encode, SyncGunStatsMessage::decode, SyncGunStatsMessage::handle);
        INSTANCE.registerMessage(index++, SyncServerConfigMessage.class, SyncServerConfigMessage::encode, SyncServerConfigMessage::decode, SyncServerConfigMessage::handle);
        INSTANCE.registerMessage(index++, SyncWorldDataMessage.class, SyncWorldDataMessage::encode, SyncWorldDataMessage::decode, SyncWorldDataMessage::handle);
        INSTANCE.registerMessage(index++, ThrowGrenadeMessage.class, ThrowGrenadeMessage::encode, ThrowGrenadeMessage::decode, ThrowGrenadeMessage::handle);
        INSTANCE.registerMessage(index++, UpdateCommandExecutorMessage.class, UpdateCommandExecutorMessage::encode, UpdateCommandExecutorMessage::decode, UpdateCommandExecutorMessage::handle);
        INSTANCE.registerMessage(index++, UpdateScoreboardMapMessage.class, UpdateScoreboardMapMessage::encode, UpdateScoreboardMapMessage::decode, UpdateScoreboardMapMessage::handle);
    }
}
