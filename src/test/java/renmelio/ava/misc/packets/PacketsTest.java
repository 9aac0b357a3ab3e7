/*
 * Sends the mod's network messages from a started game and checks their effects on the server
 * player, the world and the client. Tests put an item in the selected slot or place a target
 * entity through small helpers, send messages through AVAPackets, and then inspect the inventory,
 * entities within 8 blocks, world data or chat. Competitive mode is switched off before every
 * test, so only the C4 test, which turns it on, runs under its rules. The last test round-trips
 * every message type through its static encode and decode pair.
 */
package renmelio.ava.misc.packets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import io.netty.buffer.Unpooled;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.entities.throwables.GrenadeEntity;
import renmelio.ava.items.init.MeleeWeapons;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.items.init.SpecialWeapons;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.cap.PlayerAction;
import renmelio.ava.misc.packets.SelectWeaponMessage.WeaponCategory;
import renmelio.ava.misc.scoreboard.AVAScoreboardManager;

class PacketsTest
{
    private Main game;
    private ServerPlayer player;

    @BeforeEach
    void start()
    {
        game = Main.start();
        player = game.player;
        game.type("/ava enableCompetitiveMode false");
    }

    /**
     * Puts a new stack of count items into the currently selected hotbar slot, replacing whatever
     * was there. It returns that same stack so tests can watch its count fall as the item is used.
     */
    private ItemStack hold(Item item, int count)
    {
        ItemStack stack = new ItemStack(item, count);
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, stack);
        return stack;
    }

    /**
     * Spawns an armour stand two blocks along z from the player, as a target for messages that act
     * on what the player looks at or reaches.
     */
    private ArmorStand standInFront()
    {
        ArmorStand stand = new ArmorStand(EntityType.f_20529_, player.f_19853_);
        stand.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 2);
        player.f_19853_.m_7967_(stand);
        return stand;
    }

    /**
     * Collects entities of the given class inside a box grown by 8 in every direction around the
     * player's position.
     */
    private <T extends net.minecraft.world.entity.Entity> List<T> around(Class<T> type)
    {
        return player.f_19853_.m_45976_(type, new AABB(player.m_20182_(), player.m_20182_()).m_82400_(8));
    }

    @Test
    void selectWeaponPicksTheCategorySlot()
    {
        // MELEE selects hotbar slot 2, and fromItem places the M202 in SPECIAL.
        AVAPackets.INSTANCE.sendToServer(new SelectWeaponMessage(WeaponCategory.MELEE));
        assertEquals(2, player.m_150109_().f_35977_);
        assertEquals(WeaponCategory.SPECIAL, WeaponCategory.fromItem(SpecialWeapons.M202.get()));
    }

    @Test
    void grenadeNeedsThePinBeforeItIsThrown()
    {
        ItemStack grenades = hold(MiscItems.M67.get(), 2);
        // A throw sent before button 3 spawns nothing. After button 3, button 1 throws one grenade
        // and uses one of the two. Button 2 throws the second at a third of the first one's speed
        // and empties the stack.
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(GLFW.GLFW_MOUSE_BUTTON_1));
        assertTrue(around(GrenadeEntity.class).isEmpty());
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(GLFW.GLFW_MOUSE_BUTTON_3));
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(GLFW.GLFW_MOUSE_BUTTON_1));
        List<GrenadeEntity> thrown = around(GrenadeEntity.class);
        assertEquals(1, thrown.size());
        assertEquals(1, grenades.m_41613_());
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(GLFW.GLFW_MOUSE_BUTTON_3));
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(GLFW.GLFW_MOUSE_BUTTON_2));
        List<GrenadeEntity> both = around(GrenadeEntity.class);
        both.removeAll(thrown);
        assertEquals(thrown.get(0).m_20184_().m_82553_() / 3, both.get(0).m_20184_().m_82553_(), 1.0E-6);
        assertTrue(grenades.m_41619_());
    }

    @Test
    void c4IsPlantedOnlyOnASiteInCompetitiveMode()
    {
        ItemStack c4 = hold(MiscItems.C4.get(), 1);
        game.type("/ava enableCompetitiveMode true");
        // With competitive mode on, the message plants nothing and the C4 is kept. With it off,
        // the same message plants one C4 and uses up the stack.
        AVAPackets.INSTANCE.sendToServer(new C4SetMessage());
        assertTrue(around(C4Entity.class).isEmpty());
        game.type("/ava enableCompetitiveMode false");
        AVAPackets.INSTANCE.sendToServer(new C4SetMessage());
        assertEquals(1, around(C4Entity.class).size());
        assertTrue(c4.m_41619_());
    }

    @Test
    void binocularMarksWhatItLooksAtOnlyWhileAimingThenCoolsDown()
    {
        hold(MiscItems.BINOCULAR.get(), 1);
        ArmorStand stand = standInFront();
        // Using the binocular without aiming marks nothing. After aiming, the stand is recorded in
        // the UAV map under its UUID with the value 140, and the binocular goes on cooldown.
        AVAPackets.INSTANCE.sendToServer(new BinocularUseMessage());
        assertTrue(AVAWorldData.getInstance(player.f_19853_).getUAVS().isEmpty());
        AVAPackets.INSTANCE.sendToServer(new BinocularAimMessage(true));
        AVAPackets.INSTANCE.sendToServer(new BinocularUseMessage());
        assertEquals(140, AVAWorldData.getInstance(player.f_19853_).getUAVS().get(stand.m_20148_()));
        assertTrue(player.m_36335_().m_41519_(MiscItems.BINOCULAR.get()));
    }

    @Test
    void meleeHurtsWhatIsInReachOncePerSwing()
    {
        hold(MeleeWeapons.FIELD_KNIFE.get(), 1);
        ArmorStand stand = standInFront();
        float health = stand.m_21223_();
        // The first message, sent with true, takes 5 health. An immediate second one takes none.
        // After 10 server ticks another takes 10 more, for 15 in all.
        AVAPackets.INSTANCE.sendToServer(new AttemptToMeleeMessage(true));
        assertEquals(health - 5, stand.m_21223_(), 1.0E-4);
        AVAPackets.INSTANCE.sendToServer(new AttemptToMeleeMessage(false));
        assertEquals(health - 5, stand.m_21223_(), 1.0E-4);
        for (int i = 0; i < 10; i++)
            game.server.tickServer();
        AVAPackets.INSTANCE.sendToServer(new AttemptToMeleeMessage(false));
        assertEquals(health - 15, stand.m_21223_(), 1.0E-4);
    }

    @Test
    void radioIsHeardByTheSendersSideOnly()
    {
        ChatComponent chat = game.minecraft.f_91065_.m_93076_();
        // Radio Z 1 reaches the sender's own chat as [Player] followed by the key. Z 10 and NONE 1
        // add no line.
        AVAPackets.INSTANCE.sendToServer(new RadioMessage(AVAWeaponUtil.RadioCategory.Z, 1));
        int heard = chat.getMessages().size();
        assertEquals("[Player] ava.radio.z_1", chat.getMessages().get(heard - 1));
        AVAPackets.INSTANCE.sendToServer(new RadioMessage(AVAWeaponUtil.RadioCategory.Z, 10));
        AVAPackets.INSTANCE.sendToServer(new RadioMessage(AVAWeaponUtil.RadioCategory.NONE, 1));
        assertEquals(heard, chat.getMessages().size());
        ServerPlayer guest = new ServerPlayer(game.server, game.server.m_129783_(), "Guest");
        game.server.m_6846_().placeNewPlayer(guest, false);
        Scoreboard board = game.server.m_129896_();
        // Player is on red, which becomes side A, and Guest is on blue, side B, so the guest's X 2
        // call is not heard by Player. Once Guest is also on red, the same call appears. handle is
        // called with a context whose sender is the guest, so the message arrives as if the guest
        // sent it.
        board.m_6546_("Player", board.m_83492_("red"));
        board.m_6546_("Guest", board.m_83492_("blue"));
        AVAScoreboardManager sides = AVACrossWorldData.getInstance().scoreboardManager;
        sides.setTeamA("red");
        sides.setTeamB("blue");
        NetworkEvent.Context fromGuest = new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, guest);
        RadioMessage.handle(new RadioMessage(AVAWeaponUtil.RadioCategory.X, 2), () -> fromGuest);
        assertEquals(heard, chat.getMessages().size());
        board.m_6546_("Guest", board.m_83489_("red"));
        RadioMessage.handle(new RadioMessage(AVAWeaponUtil.RadioCategory.X, 2), () -> fromGuest);
        sides.setTeamA("");
        sides.setTeamB("");
        assertEquals("[Guest] ava.radio.x_2", chat.getMessages().get(heard));
    }

    @Test
    void parachuteStateReachesTheClient()
    {
        // One server tick runs first. Setting the parachute flag on the server-side capability
        // must then show up in the client player's capability.
        game.server.tickServer();
        PlayerAction.getCap(player).setIsUsingParachute(player, true);
        assertTrue(PlayerAction.getCap(game.minecraft.f_91074_).getUsingParachute());
    }

    @Test
    void everyMessageRoundTripsThroughItsOwnEncoding() throws ReflectiveOperationException
    {
        // SyncDataMessage is obtained by decoding a buffer written here with an int 2 followed by
        // an empty compound tag.
        FriendlyByteBuf sync = new FriendlyByteBuf(Unpooled.buffer());
        sync.writeInt(2);
        sync.m_130079_(new CompoundTag());
        List<Object> messages = List.of(new AimMessage(true), new AttemptToFireMessage(), new BinocularAimMessage(true), new BinocularUseMessage(),
                new BuilderCraftMessage(MiscItems.C4.get(), 3), new C4SetMessage(), new CraftMessage(Rifles.M4A1.get(), true),
                new GunStatusMessage(player.m_20148_(), "reload", 1, 40), new InteractionCompletionMessage(new BlockPos(1, -2, 3), 7),
                new LivingDamageMessage(4, 1, Rifles.M4A1.get(), 5), new LockMasteryMessage("medic"), new ArmourValueChangeMessage(2.5F),
                new AttemptToMeleeMessage(false), new OpenScreenMessage(0, new BlockPos(4, 5, 6)), new PaintMessage((AVAItemGun) Rifles.M4A1.get(), (AVAItemGun) Rifles.M4A1_SUMIRE.get()),
                new ParachuteMessage(9, true), new RadioMessage(AVAWeaponUtil.RadioCategory.X, 4), new ReloadMessage(),
                new SelectWeaponMessage(WeaponCategory.SPECIAL), new SitePosMessage(player.f_19853_), new SyncCapabilityDataMessage(),
                SyncDataMessage.decode(sync), new SyncGunStatsMessage(), new SyncServerConfigMessage(), new SyncWorldDataMessage(game.server.m_129783_()),
                new ThrowGrenadeMessage(GLFW.GLFW_MOUSE_BUTTON_2), new UpdateCommandExecutorMessage(new BlockPos(1, 2, 3), "say hi", true, 4, 5, 6),
                new UpdateScoreboardMapMessage());
        for (Object message : messages)
        {
            // Each message class must expose a static encode(message, buffer) and a static
            // decode(buffer). They are looked up on the runtime class and invoked with a null
            // target, so a missing or non-static method ends the test with an exception.
            Class<?> type = message.getClass();
            FriendlyByteBuf first = new FriendlyByteBuf(Unpooled.buffer()), second = new FriendlyByteBuf(Unpooled.buffer());
            type.getMethod("encode", type, FriendlyByteBuf.class).invoke(null, message, first);
            // getBytes copies from index 0 without moving the reader index, so decode still reads
            // the whole buffer. decode must consume every byte, and re-encoding the decoded
            // message must give identical bytes; for example BlockPos(1, -2, 3) and the say hi
            // text come through unchanged.
            byte[] bytes = new byte[first.readableBytes()];
            first.getBytes(0, bytes);
            Object decoded = type.getMethod("decode", FriendlyByteBuf.class).invoke(null, first);
            assertEquals(0, first.readableBytes(), type.getSimpleName());
            type.getMethod("encode", type, FriendlyByteBuf.class).invoke(null, decoded, second);
            byte[] again = new byte[second.readableBytes()];
            second.getBytes(0, again);
            assertArrayEquals(bytes, again, type.getSimpleName());
        }
    }
}
