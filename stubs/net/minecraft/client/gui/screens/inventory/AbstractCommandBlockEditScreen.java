// Stand-in for the game (host): the screen that edits a command block: the command box, the track-output toggle with
// the last output, and the done and cancel buttons. Done hands the command block to populateAndSendPacket and closes.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.BaseCommandBlock;

/**
 * Unlike the game's screen, enter does not press done and the output box stays editable.
 */
public abstract class AbstractCommandBlockEditScreen extends Screen
{
    /** commandEdit */
    protected EditBox f_97646_;
    /** previousEdit */
    protected EditBox f_97647_;
    /** outputButton */
    protected CycleButton<Boolean> f_97650_;

    public AbstractCommandBlockEditScreen()
    {
        super(Component.m_237119_());
    }

    /** getCommandBlock */
    public abstract BaseCommandBlock m_6556_();

    /** getPreviousY */
    public abstract int m_7821_();

    /** populateAndSendPacket */
    protected abstract void m_6372_(BaseCommandBlock commandBlock);

    @Override
    protected void m_7856_()
    {
        m_142416_(new Button(f_96543_ / 2 - 154, f_96544_ / 4 + 132, 150, 20, Component.m_237115_("gui.done"), button -> onDone()));
        m_142416_(new Button(f_96543_ / 2 + 4, f_96544_ / 4 + 132, 150, 20, Component.m_237115_("gui.cancel"), button -> m_7379_()));
        f_97650_ = m_142416_(new CycleButton<>(f_96543_ / 2 + 130, m_7821_(), 20, 20, Component.m_237115_("advMode.trackOutput"), List.of(true, false), m_6556_().m_45440_(), (button, value) ->
        {
            m_6556_().m_45428_(value);
            m_169598_(value);
        }));
        f_97646_ = m_142416_(new EditBox(f_96547_, f_96543_ / 2 - 150, 50, 300, 20, Component.m_237115_("advMode.command")));
        f_97646_.m_94199_(32500);
        f_97646_.m_94178_(true);
        f_97647_ = m_142416_(new EditBox(f_96547_, f_96543_ / 2 - 150, m_7821_(), 276, 20, Component.m_237115_("advMode.previousOutput")));
        f_97647_.m_94199_(32500);
        f_97647_.m_94144_("-");
    }

    /** updatePreviousOutput */
    protected void m_169598_(boolean trackOutput)
    {
        f_97647_.m_94144_(trackOutput ? m_6556_().m_45437_().getString() : "-");
    }

    /**
     * The block's last output is kept even when tracking is off, where the game clears it here.
     */
    private void onDone()
    {
        m_6372_(m_6556_());
        f_96541_.m_91152_(null);
    }
}
