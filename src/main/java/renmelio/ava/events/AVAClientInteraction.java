/*
 * Client-side Forge event handlers that turn ticks, mouse clicks and hotkeys into weapon actions,
 * radio calls and tooltip changes. onClientTick runs the per-tick logic: its START phase ticks key
 * mappings, models, HUD, item listeners and animations, and its other phase handles hotkeys, radio
 * selection, quick-swap tracking, cooldowns, auto-fire and melee. onMouseClick handles single
 * presses for aiming, semi-auto fire, throwables and binoculars, and cancels the click when it
 * uses it. The static fields are shared between these handlers: onClientTick counts down RADIO_CD
 * and the ACTION_COOLDOWN of AVAClientUtil, and both handlers read them before acting.
 */
package renmelio.ava.events;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

import renmelio.ava.client.ForceKeyMapping;
import renmelio.ava.competitive_mode.CompetitiveInventory;
import renmelio.ava.competitive_mode.CompetitiveModeClient;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.BinocularItem;
import renmelio.ava.items.miscs.ClientItemListeners;
import renmelio.ava.items.miscs.ICustomTooltip;
import renmelio.ava.items.miscs.MeleeWeapon;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.items.throwables.ThrowableItem;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.cap.IPlayerAction;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.AttemptToMeleeMessage;
import renmelio.ava.misc.packets.BinocularAimMessage;
import renmelio.ava.misc.packets.BinocularUseMessage;
import renmelio.ava.misc.packets.RadioMessage;
import renmelio.ava.misc.packets.SelectWeaponMessage;
import renmelio.ava.misc.packets.ThrowGrenadeMessage;
import renmelio.ava.misc.renderers.AnimationFactory;
import renmelio.ava.misc.renderers.HUDIndicators;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class AVAClientInteraction
{
    /**
     * Selected index seen on the previous tick; -1 until the first tick is tracked, so
     * QUICK_SWAP_INDEX stays -1 and quick swap does nothing at first.
     */
    private static int LAST_SELECTED = -1;
    private static int QUICK_SWAP_INDEX = -1;
    /**
     * Category of the held weapon in competitive mode; QUICK_SWAP_CATEGORY keeps the one before
     * the last change.
     */
    private static SelectWeaponMessage.WeaponCategory LAST_SELECTED_CATEGORY = SelectWeaponMessage.WeaponCategory.MAIN;
    private static SelectWeaponMessage.WeaponCategory QUICK_SWAP_CATEGORY = SelectWeaponMessage.WeaponCategory.MAIN;
    private static AVAWeaponUtil.RadioCategory RADIO_CATEGORY = AVAWeaponUtil.RadioCategory.NONE;
    /**
     * RADIO_CD is the cooldown in ticks between radio messages, starting at 30 so none can be sent
     * early; RADIO_SELECT_CD limits how often radio hotkeys are read.
     */
    private static int RADIO_CD = 30, RADIO_SELECT_CD = 0;

    /**
     * Runs only in the START phase for a valid player, giving the gun status manager the partial
     * tick before the pre-render utility.
     */
    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (event.phase == TickEvent.Phase.START && AVAWeaponUtil.isValidEntity(player))
        {
            GunStatusClientManager.INSTANCE.renderTick(player, event.renderTickTime);
            AVAClientUtil.onPreRenderTick(minecraft, player, event.renderTickTime);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        ClientLevel world = minecraft.f_91073_;
        // With no level loaded, clears kill tips and all cached world data so nothing carries over
        // into the next world.
        if (world == null)
        {
            AVAClientUtil.KILLTIPS.clear();
            AVAWorldData.getInstances().clear();
        }
        else if (player != null && player.m_6084_())
        {
            AVAWorldData cap = AVAWorldData.getInstance(world);
            IPlayerAction capability = AVACommonUtil.cap(player);
            ItemStack stack = AVACommonUtil.getHeldStack(player);
            boolean focused = minecraft.m_91302_() && minecraft.f_91080_ == null;
            // START-phase work ends with a return, so everything below runs only in the other
            // phase.
            if (event.phase == TickEvent.Phase.START)
            {
                ForceKeyMapping.KEY_MAPPINGS.forEach(ForceKeyMapping::tick);
                ModifiedGunModel.preTick(player);
                HUDIndicators.tick(minecraft, player);
                ClientItemListeners.tick(minecraft, player, stack);
                AnimationFactory.tick(minecraft, player);
                return;
            }
            if (focused)
            {
                if (AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY.get() && ClientModEventBus.QUICK_SWAP.justPressed())
                {
                    // Competitive mode swaps by category index, otherwise by writing the
                    // remembered index back; -1 means nothing was remembered yet.
                    if (AVAClientUtil.isCompetitiveModeEnabled()) CompetitiveInventory.updateChoice(player.m_150109_(), QUICK_SWAP_CATEGORY.getIndex());
                    else if (QUICK_SWAP_INDEX != -1) player.m_150109_().f_35977_ = QUICK_SWAP_INDEX;
                }
                if (AVAClientConfig.ENABLE_PRESET_HOTKEY.get())
                {
                    // The while loops repeat as long as the mapping call returns true; pressed
                    // makes onPresetUpdate run only once, after all three preset keys are handled.
                    boolean pressed = false;
                    while (ClientModEventBus.PRESET_F1.m_90859_())
                    {
                        CompetitiveModeClient.choosePreset(0);
                        pressed = true;
                    }
                    while (ClientModEventBus.PRESET_F2.m_90859_())
                    {
                        CompetitiveModeClient.choosePreset(1);
                        pressed = true;
                    }
                    while (ClientModEventBus.PRESET_F3.m_90859_())
                    {
                        CompetitiveModeClient.choosePreset(2);
                        pressed = true;
                    }
                    if (pressed) AVAClientUtil.onPresetUpdate();
                }
                if (AVAClientConfig.ENABLE_RADIO_HOTKEY.get())
                {
                    // Keys are read only when the countdown reaches 0 and it is then reset to 3,
                    // so hotkeys are processed on every fourth focused tick.
                    if (RADIO_SELECT_CD <= 0)
                    {
                        AVAWeaponUtil.RadioCategory select = AVAWeaponUtil.RadioCategory.NONE;
                        while (ClientModEventBus.RADIO_1.m_90859_()) select = AVAWeaponUtil.RadioCategory.Z;
                        while (ClientModEventBus.RADIO_2.m_90859_()) select = AVAWeaponUtil.RadioCategory.X;
                        // Pressing the key of the active category turns it off; for example,
                        // RADIO_1 while Z is active sets NONE, and pressing nothing leaves it
                        // unchanged.
                        if (select == RADIO_CATEGORY) RADIO_CATEGORY = AVAWeaponUtil.RadioCategory.NONE;
                        else if (select != AVAWeaponUtil.RadioCategory.NONE) RADIO_CATEGORY = select;
                        RADIO_SELECT_CD = 3;
                    }
                    else RADIO_SELECT_CD--;
                }
                else cancelRadio();
            }

            if (world != null && cap.requireRenderUpdate)
            {
                cap.requireRenderUpdate = false;
                minecraft.f_91060_.m_109818_();
            }

            int pressed = -1;
            // Reads raw key state for GLFW_KEY_0 onward, so cancelHotbarSelection unpressing the
            // mappings does not hide the digits from the radio; the highest held index wins.
            for (int i = 0; i < 11; i++) if (GLFW.glfwGetKey(minecraft.m_91268_().m_85439_(), GLFW.GLFW_KEY_0 + i) == GLFW.GLFW_PRESS) pressed = i;
            if (pressed != -1 && RADIO_CATEGORY.exists())
            {
                // Index 10 only cancels; indices 0–9 go to selectRadio and the menu is cancelled
                // afterwards either way.
                if (pressed < 10) selectRadio(RADIO_CATEGORY, pressed);
                cancelRadio();
            }

            if (AVAClientUtil.ACTION_COOLDOWN > 0) AVAClientUtil.ACTION_COOLDOWN--;
            if (RADIO_CD > 0) RADIO_CD--;
            // Remembers the previous selection; for example, going from slot 2 to 5 stores 2, a
            // quick swap writes 2 back, and the next tick stores 5, so repeated presses toggle.
            if (AVAClientUtil.isCompetitiveModeEnabled())
            {
                SelectWeaponMessage.WeaponCategory cat = SelectWeaponMessage.WeaponCategory.fromItem(stack.m_41720_());
                if (cat != null && cat != LAST_SELECTED_CATEGORY)
                {
                    QUICK_SWAP_CATEGORY = LAST_SELECTED_CATEGORY;
                    LAST_SELECTED_CATEGORY = cat;
                }
            }
            else
            {
                int selected = player.m_150109_().f_35977_;
                if (selected != LAST_SELECTED)
                {
                    QUICK_SWAP_INDEX = LAST_SELECTED;
                    LAST_SELECTED = selected;
                }
            }
            // Re-read so the steps below use the current held stack rather than the one from the
            // start of the handler.
            stack = AVACommonUtil.getHeldStack(player);
            AVAWorldData data = AVAWorldData.getInstance(world);
            data.tick(player.f_19853_);
            AVAClientUtil.postClientTick(minecraft, player);
            AVAWeaponUtil.calculateRecoilRotations(player, capability, stack).ifPresent(pair -> AVAClientUtil.rotateTowardsSmooth(pair.getA(), pair.getB()));
            if (!focused) AVAClientUtil.ACTION_COOLDOWN = 10;
            if (AVACommonUtil.isFullEquipped(player) && AVAClientUtil.isCaughtByUAV(player))
            {
                // The sound plays only when the counter equals one of the eight listed values, not
                // on every tick the player is caught.
                int uav = data.uavC.get(player.m_19879_());
                if (uav == 139 || uav == 134 || uav == 119 || uav == 114 ||
                        uav == 85 || uav == 80 || uav == 65 || uav == 60)
                    player.m_5496_(AVASounds.UAV_CAPTURED.get(), 1, 1);
            }

            capability.getHurtInfo().update();
            if (capability.getFlashDuration() > 0)
                capability.setFlashDuration(capability.getFlashDuration() - 1);

            // Reload drains every queued press; automatic guns fire on each tick the left button
            // is held, while semi-automatic guns fire from onMouseClick.
            if (AVACommonUtil.isAvailable(player) && focused)
            {
                while (ClientModEventBus.RELOAD.m_90859_()) AVAClientUtil.reload(player, AVACommonUtil.getHeldStack(player));
                if (GLFW.glfwGetMouseButton(minecraft.m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_1) == GLFW.GLFW_PRESS && AVACommonUtil.getGun(player).isAuto(stack))
                    AVAClientUtil.fire(player, AVACommonUtil.getHeldStack(player));
            }
            if (stack.m_41720_() instanceof MeleeWeapon knife)
                if (AVAClientUtil.ACTION_COOLDOWN <= 0 && knife.canMelee(stack))
                {
                    int button = 0;
                    if (GLFW.glfwGetMouseButton(minecraft.m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_1) == GLFW.GLFW_PRESS) button = 1;
                    else if (GLFW.glfwGetMouseButton(minecraft.m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_2) == GLFW.GLFW_PRESS) button = 2;
                    if (button != 0)
                    {
                        knife.preMelee(stack, button == 1);
                        AVAPackets.INSTANCE.sendToServer(new AttemptToMeleeMessage(button == 1));
                    }
                }
            // Aiming is cleared whenever the held item is not an AVAItemGun or the same field
            // tested for focused is non-null.
            if (!(stack.m_41720_() instanceof AVAItemGun) || Minecraft.m_91087_().f_91080_ != null) AVAClientUtil.setAiming(stack, false);
        }
    }

    /**
     * In START, while a radio menu is active or competitive-mode conditions hold, every mapping
     * bound to key codes 48–57 (GLFW_KEY_0 to GLFW_KEY_9) is unpressed, so digits do not change
     * the hotbar.
     */
    @SubscribeEvent
    public static void cancelHotbarSelection(TickEvent.ClientTickEvent event)
    {
        if (event.phase == TickEvent.Phase.START && (isRadioActive() ||
                AVAClientUtil.isCompetitiveModeEnabled() && Minecraft.m_91087_().f_91074_ != null && !Minecraft.m_91087_().f_91074_.m_150110_().f_35937_ && !Minecraft.m_91087_().f_91074_.m_5833_()))
            for (KeyMapping keyBinding : Minecraft.m_91087_().f_91066_.f_92056_)
            {
                int code = keyBinding.getKey().m_84873_();
                if (code >= 48 && code <= 57) AVAClientUtil.unpressKeybind(keyBinding);
            }
    }

    public static void cancelRadio() {RADIO_CATEGORY = AVAWeaponUtil.RadioCategory.NONE;}
    /**
     * If the cooldown is still running, nothing happens; once it is over, index 0 cancels the menu
     * and any other index sends a RadioMessage and restarts the 30-tick cooldown.
     */
    public static void selectRadio(AVAWeaponUtil.RadioCategory category, int pressed) {if (RADIO_CD <= 0) {if (pressed != 0) {AVAPackets.INSTANCE.sendToServer(new RadioMessage(category, pressed)); RADIO_CD = 30;} else cancelRadio();}}
    public static AVAWeaponUtil.RadioCategory getActiveRadio() {return RADIO_CATEGORY;}
    public static boolean isRadioActive() {return getActiveRadio().exists();}

    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton.Pre event)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null || !player.m_6084_() || player.m_5833_()) return;
        ItemStack stack = AVACommonUtil.getHeldStack(player);
        if (event.getAction() == GLFW.GLFW_PRESS && AVACommonUtil.isAvailable(player) && minecraft.m_91302_() && minecraft.f_91080_ == null)
        {
            if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_2)
            {
                // Toggles aim only when no reload progress is reported, or the gun allows
                // interaction during reload.
                if (AVAWeaponUtil.isWeaponAiming(stack) || AVAClientUtil.ableToAim(player))
                {
                    boolean interactable = AVACommonUtil.getGun(player).isReloadInteractable(stack);
                    if (GunStatusClientManager.INSTANCE.getProgressFor(stack, "reload", true) == 0 || interactable)
                        AVAClientUtil.setAiming(stack, !AVAWeaponUtil.isWeaponAiming(stack));
                }
            }
            else if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_1)
            {
                // Semi-automatic guns fire once per press, and the event is cancelled so the click
                // goes no further.
                if (!AVACommonUtil.getGun(player).isAuto(stack))
                {
                    AVAClientUtil.fire(player, AVACommonUtil.getHeldStack(player));
                    event.setCanceled(true);
                }
            }
        }

        if (minecraft.m_91302_() && minecraft.f_91080_ == null)
            if (AVAClientUtil.ACTION_COOLDOWN <= 0)
            {
                if (stack.m_41720_() instanceof ThrowableItem)
                {
                    // Sent for every action: on release the real button is sent, otherwise
                    // GLFW_MOUSE_BUTTON_3; for example, left press sends button 3 and left release
                    // sends button 1.
                    AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(event.getAction() == GLFW.GLFW_RELEASE ? event.getButton() : GLFW.GLFW_MOUSE_BUTTON_3));
                    event.setCanceled(true);
                }
                else if (stack.m_41720_() instanceof BinocularItem && event.getAction() == GLFW.GLFW_PRESS)
                {
                    // Right press flips the stack's "aim" boolean through the server; any other
                    // button sends a use message.
                    AVAPackets.INSTANCE.sendToServer(event.getButton() == GLFW.GLFW_MOUSE_BUTTON_2 ?
                            new BinocularAimMessage(!stack.m_41784_().m_128471_("aim")) :
                            new BinocularUseMessage());
                    event.setCanceled(true);
                }
            }
        // In competitive mode with this condition, the click is cancelled whatever the branches
        // above decided.
        if (AVAServerConfig.isCompetitiveModeActivated() && AVAClientUtil.isFocused() && !player.m_7500_())
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void modifyToolTips(ItemTooltipEvent event)
    {
        ItemStack stack = event.getItemStack();
        Item item = stack.m_41720_();
        boolean modify = false;
        List<Component> tips = event.getToolTip();
        if (item instanceof ICustomTooltip)
        {
            ICustomTooltip custom = (ICustomTooltip) item;
            // Existing lines are removed before the item writes its own; if addToolTips returns
            // true, Shift shows extra lines and otherwise a hint to hold Shift is added.
            tips.clear();
            if (custom.addToolTips(event))
            {
                if (AVAClientUtil.shiftDown()) custom.addAdditionalToolTips(event);
                else tips.add(AVAConstants.SHIFT_MORE_INFO);
            }
            modify = true;
        }
        // The registry-key line and tag count are added here because the clear above removed all
        // earlier entries; this runs only for custom-tooltip items when the flag check passes.
        if (modify && event.getFlags().m_7050_())
        {
            tips.add(net.minecraft.network.chat.Component.m_237113_(ForgeRegistries.ITEMS.getKey(item).toString()).m_130940_(ChatFormatting.DARK_GRAY));
            if (stack.m_41782_()) tips.add(net.minecraft.network.chat.Component.m_237110_("item.nbt_tags", stack.m_41783_().m_128431_().size()).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
