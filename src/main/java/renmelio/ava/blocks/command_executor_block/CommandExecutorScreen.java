/*
 * Client edit screen for a command executor, built on the command block editor. It adds three
 * integer boxes for a constant delay and a random range and fills them from the entity on init. On
 * send it packs the command text, output tracking and the three delays into an
 * UpdateCommandExecutorMessage. The entity also calls updateGui when fresh data arrive while this
 * screen is open.
 */
package renmelio.ava.blocks.command_executor_block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractCommandBlockEditScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.BaseCommandBlock;

import renmelio.ava.client.IntTextField;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.UpdateCommandExecutorMessage;

public class CommandExecutorScreen extends AbstractCommandBlockEditScreen
{
    private final CommandExecutorTE commandExecutor;
    protected IntTextField<CommandExecutorScreen> constantEdit;
    protected IntTextField<CommandExecutorScreen> randFromEdit;
    protected IntTextField<CommandExecutorScreen> randToEdit;

    public CommandExecutorScreen(CommandExecutorTE commandExecutor)
    {
        this.commandExecutor = commandExecutor;
    }

    @Override
    public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTick)
    {
        super.m_86412_(stack, mouseX, mouseY, partialTick);
        m_93208_(stack, f_96547_, "+", f_96543_ / 2 - 39, f_96544_ / 2 - 5, -3355444);
        m_93208_(stack, f_96547_, "~", f_96543_ / 2 + 39, f_96544_ / 2 - 3, -3355444);
    }

    @Override
    protected void m_7856_()
    {
        // super runs first so the inherited widgets exist before updateGui writes into them.
        super.m_7856_();
        this.constantEdit = createEditBox(-100, commandExecutor.constantDelay, "ava.gui.description.command_executor_delay_constant");
        this.randFromEdit = createEditBox(-20, commandExecutor.minRandDelay, "ava.gui.description.command_executor_delay_rand_from");
        this.randToEdit = createEditBox(60, commandExecutor.maxRandDelay, "ava.gui.description.command_executor_delay_rand_to");
        updateGui();
    }

    public void updateGui()
    {
        BaseCommandBlock commandBlock = m_6556_();
        this.f_97646_.m_94144_(commandBlock.m_45438_());
        boolean trackOutput = commandBlock.m_45440_();
        this.f_97650_.m_168892_(trackOutput);
        this.m_169598_(trackOutput);
    }

    private IntTextField<CommandExecutorScreen> createEditBox(int xOffset, int defaultValue, String name)
    {
        // Every box accepts 0 to 999999 and sits 8 pixels above the vertical centre. It draws its
        // own message 10 pixels above its top, centred on its width.
        IntTextField<CommandExecutorScreen> box = new IntTextField<CommandExecutorScreen>(this, f_96543_ / 2 + xOffset, f_96544_ / 2 - 8, 40, 16, 0, 999999, defaultValue, Component.m_237115_(name))
        {
            @Override
            public void m_6303_(PoseStack stack, int mouseX, int mouseY, float partialTick)
            {
                super.m_6303_(stack, mouseX, mouseY, partialTick);
                m_93215_(stack, CommandExecutorScreen.this.f_96547_, m_6035_(), m_252754_() + f_93618_ / 2, m_252907_() - 10, -3355444);
            }
        };
        // Six is the digit count of the upper bound 999999.
        box.m_94199_(6);
        box.m_94186_(true);
        return m_142416_(box);
    }

    @Override
    public int m_7821_()
    {
        return 165;
    }

    @Override
    protected void m_6372_(BaseCommandBlock command)
    {
        // An inverted range, such as from 50 and to 10, empties both range boxes. The message then
        // reads both bounds from the emptied boxes instead of sending the inverted pair.
        if (randFromEdit.getInt() > randToEdit.getInt())
        {
            randFromEdit.m_94144_("");
            randToEdit.m_94144_("");
        }
        // The position is taken back from m_6607_, which CommandExecutorTE computes from its own
        // block position.
        AVAPackets.INSTANCE.sendToServer(new UpdateCommandExecutorMessage(new BlockPos(command.m_6607_()), f_97646_.m_94155_(), command.m_45440_(), constantEdit.getInt(), randFromEdit.getInt(), randToEdit.getInt()));
    }

    @Override
    public BaseCommandBlock m_6556_()
    {
        return commandExecutor.getCommandBlock();
    }
}
