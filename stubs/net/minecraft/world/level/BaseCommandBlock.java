// Stand-in for the game (host): a stored command that runs through the server's dispatcher, and the output it keeps.
package net.minecraft.world.level;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public abstract class BaseCommandBlock implements CommandSource
{
    private String command = "";
    private int successCount;
    private boolean trackOutput = true;
    private Component lastOutput;

    /** getLevel */
    public abstract ServerLevel m_5991_();

    /** onUpdated */
    public abstract void m_7368_();

    /** getPosition */
    public abstract Vec3 m_6607_();

    /** createCommandSourceStack */
    public abstract CommandSourceStack m_6712_();

    /** getName */
    public Component m_45439_() { return Component.m_237113_("@"); }

    /** getCommand */
    public String m_45438_() { return command; }

    /** setCommand */
    public void m_6590_(String command) { this.command = command; }

    /** isTrackOutput */
    public boolean m_45440_() { return trackOutput; }

    /** setTrackOutput */
    public void m_45428_(boolean trackOutput) { this.trackOutput = trackOutput; }

    /** getLastOutput */
    public Component m_45437_() { return lastOutput == null ? Component.m_237119_() : lastOutput; }

    /** performCommand: runs the command on the server; the output of this run replaces the last one. */
    public boolean m_45414_(Level level)
    {
        // Unlike the game, there is no once-per-tick limit and no check that command blocks are
        // enabled.
        if (level.f_46443_)
            return false;
        successCount = 0;
        lastOutput = null;
        if (!command.isEmpty())
            successCount = m_5991_().m_7654_().m_129892_().m_230957_(m_6712_(), command);
        return true;
    }

    /** sendSystemMessage: kept as the last output when output is tracked */
    @Override
    public void m_213846_(Component component)
    {
        if (trackOutput)
        {
            lastOutput = component;
            m_7368_();
        }
    }

    /** save */
    public CompoundTag m_45421_(CompoundTag tag)
    {
        tag.m_128359_("Command", command);
        tag.m_128405_("SuccessCount", successCount);
        tag.m_128379_("TrackOutput", trackOutput);
        if (lastOutput != null && trackOutput)
            tag.m_128359_("LastOutput", lastOutput.getString());
        return tag;
    }

    /** load */
    public void m_45431_(CompoundTag tag)
    {
        command = tag.m_128461_("Command");
        successCount = tag.m_128451_("SuccessCount");
        if (tag.m_128441_("TrackOutput"))
            trackOutput = tag.m_128471_("TrackOutput");
        lastOutput = trackOutput && tag.m_128441_("LastOutput") ? Component.m_237113_(tag.m_128461_("LastOutput")) : null;
    }
}
