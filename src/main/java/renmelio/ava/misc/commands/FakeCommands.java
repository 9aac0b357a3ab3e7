/*
 * Registers client-side commands under the ava literal that change local client state or open
 * screens. Screens are handed to AVAClientUtil.setDeferredScreen rather than shown directly. The
 * refreshCache branch only raises AVAClientUtil.PENDING_REFRESH for other code to act on. The chat
 * input handler is subscribed but leaves every submission untouched. Every branch returns 1.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import renmelio.ava.client.ClientConfigGUI;
import renmelio.ava.client.ViewModelGUI;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.DummyScreen;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;
import renmelio.ava.util.AVAClientUtil;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class FakeCommands
{
    @SubscribeEvent
    public static void onClientCommandRegister(RegisterClientCommandsEvent event)
    {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(
                Commands.m_82127_("ava")
                        .then(Commands.m_82127_("debug").executes((context) -> {
                            // debug sets both ModifiedGunModel flags before the DummyScreen is
                            // queued, so the model state is already switched when the screen
                            // appears.
                            ModifiedGunModel.ANIMATING = true;
                            ModifiedGunModel.INITIAL_UPDATE = false;
                            AVAClientUtil.setDeferredScreen(new DummyScreen());
                            return 1;
                        }))
                        .then(Commands.m_82127_("clientConfig")
                                .executes((context -> {
                                    AVAClientUtil.setDeferredScreen(new ClientConfigGUI());
                                    return 1;
                                }))
                        )
                        .then(Commands.m_82127_("viewModel")
                                .executes((context -> {
                                    // viewModel reads the local player's main-hand stack. An empty
                                    // hand gets the MAIN_HAND_EMPTY message instead of a screen,
                                    // and any other stack is passed to ViewModelGUI.
                                    Player player = Minecraft.m_91087_().f_91074_;
                                    ItemStack stack = player.m_21205_();
                                    if (stack.m_41619_())
                                        player.m_5661_(AVAConstants.MAIN_HAND_EMPTY, false);
                                    else
                                        AVAClientUtil.setDeferredScreen(new ViewModelGUI(stack));
                                    return 1;
                                }))
                        )
                        .then(Commands.m_82127_("refreshCache")
                                .executes(context -> {
                                    refreshCache();
                                    return 1;
                                })
                        )
        );
    }

    /**
     * The confirmation is sent and the pending flag is set only when a local player exists. With
     * no player the command still reports 1 but changes nothing.
     */
    private static void refreshCache()
    {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null)
        {
            player.m_5661_(Component.m_237113_("Pending Refresh"), false);
            AVAClientUtil.PENDING_REFRESH = true;
        }
    }

    @SubscribeEvent
    public static void onClientTextInput(ClientChatEvent event)
    {
        /* do nothing */
    }
}
