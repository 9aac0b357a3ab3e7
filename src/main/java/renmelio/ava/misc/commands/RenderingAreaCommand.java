/*
 * Manages a per-world list of named box-shaped rendering areas through a command tree under
 * "renderingArea" with add, remove, enable, disable, enableAll, disableAll and list branches.
 * Every handler fetches the level's AVAWorldData and edits or reads its shared renderingArea list
 * in place. Handlers that remove an area or change an enabled flag then call syncWithClient, which
 * pushes the world data to clients with a render-update flag raised for that one send. Area holds
 * a name, two corners and an enabled flag, and converts to and from a CompoundTag with matching
 * keys.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import renmelio.ava.events.AVAPlayerEvent;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

public class RenderingAreaCommand
{
    /**
     * Thrown from the add handler so Brigadier fails the command and reports "Duplicated Name" to
     * the sender instead of adding a second area with the same name.
     */
    private static final SimpleCommandExceptionType DUPLICATED = new SimpleCommandExceptionType(new LiteralMessage("Duplicated Name"));
    /**
     * Builds and returns the whole subtree, gated by the requires predicate, so the caller can
     * attach it under its own root. Each branch returns 1 even when the named area is not found.
     */
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("renderingArea").requires(player -> player.m_6761_(2));
        builder.then(Commands.m_82127_("add")
                .then(Commands.m_82129_("name", StringArgumentType.string())
                        .then(Commands.m_82129_("from", BlockPosArgument.m_118239_())
                                .then(Commands.m_82129_("to", BlockPosArgument.m_118239_()).executes(context ->
                                {
                                    AVAWorldData cap = AVAWorldData.getInstance(context.getSource().m_81372_());
                                    String name = StringArgumentType.getString(context, "name");
                                    BlockPos from = BlockPosArgument.m_174395_(context, "from");
                                    BlockPos to = BlockPosArgument.m_174395_(context, "to");
                                    // Name matching uses String.equals, so it is case-sensitive:
                                    // "Mid" and "mid" can both exist. A new area starts disabled
                                    // and no client sync happens here; the next enable of that
                                    // area is what triggers one.
                                    if (cap.renderingArea.stream().noneMatch(area -> area.getName().equals(name)))
                                        cap.renderingArea.add(new Area(name, from, to));
                                    else
                                        throw DUPLICATED.create();
                                    return 1;
                                })))));
        builder.then(Commands.m_82127_("remove")
                .then(Commands.m_82129_("name", StringArgumentType.string()).executes(context ->
                {
                    AVAWorldData cap = AVAWorldData.getInstance(context.getSource().m_81372_());
                    String name = StringArgumentType.getString(context, "name");
                    // removeIf reports whether anything was removed, so clients are only resynced
                    // when the list actually shrank. An unknown name still succeeds silently.
                    if (cap.renderingArea.removeIf(area -> area.getName().equals(name)))
                        syncWithClient(context.getSource().m_81372_());
                    return 1;
                })));
        builder.then(Commands.m_82127_("enable")
                .then(Commands.m_82129_("name", StringArgumentType.string()).executes(context ->
                {
                    AVAWorldData cap = AVAWorldData.getInstance(context.getSource().m_81372_());
                    String name = StringArgumentType.getString(context, "name");
                    // Only the first area with the given name is touched. The sync runs only when
                    // the flag really flips, so enabling an already enabled area sends nothing.
                    cap.renderingArea.stream().filter(area -> area.getName().equals(name)).findFirst().ifPresent(area ->
                    {
                        if (!area.isEnabled())
                        {
                            area.enable();
                            syncWithClient(context.getSource().m_81372_());
                        }
                    });
                    return 1;
                })));
        builder.then(Commands.m_82127_("disable")
                .then(Commands.m_82129_("name", StringArgumentType.string()).executes(context ->
                {
                    AVAWorldData cap = AVAWorldData.getInstance(context.getSource().m_81372_());
                    String name = StringArgumentType.getString(context, "name");
                    // Mirrors enable: syncs only when an enabled area is switched off.
                    cap.renderingArea.stream().filter(area -> area.getName().equals(name)).findFirst().ifPresent(area ->
                    {
                        if (area.isEnabled())
                        {
                            area.disable();
                            syncWithClient(context.getSource().m_81372_());
                        }
                    });
                    return 1;
                })));
        builder.then(Commands.m_82127_("disableAll").executes(context ->
        {
            AVAWorldData cap = AVAWorldData.getInstance(context.getSource().m_81372_());
            // The collected names only serve the emptiness check below, which lets the whole batch
            // produce at most one sync instead of one per area.
            List<String> changed = new ArrayList<>();
            cap.renderingArea.forEach(area ->
            {
                if (area.isEnabled())
                {
                    area.disable();
                    changed.add(area.getName());
                }
            });
            if (!changed.isEmpty())
                syncWithClient(context.getSource().m_81372_());
            return 1;
        }));
        builder.then(Commands.m_82127_("enableAll").executes(context ->
        {
            AVAWorldData cap = AVAWorldData.getInstance(context.getSource().m_81372_());
            // Same single-sync batching as disableAll, for areas that were disabled.
            List<String> changed = new ArrayList<>();
            cap.renderingArea.forEach(area ->
            {
                if (!area.isEnabled())
                {
                    area.enable();
                    changed.add(area.getName());
                }
            });
            if (!changed.isEmpty())
                syncWithClient(context.getSource().m_81372_());
            return 1;
        }));
        builder.then(Commands.m_82127_("list").executes(context ->
        {
            AVAWorldData cap = AVAWorldData.getInstance(context.getSource().m_81372_());
            // Wraps message sending so each field goes out as its own chat line. With no areas
            // only the header line is printed; otherwise each area adds four lines.
            Consumer<String> sender = text -> context.getSource().m_81354_(Component.m_237113_(text), false);
            sender.accept("-------Rendering Areas-------");
            cap.renderingArea.forEach(area ->
            {
                sender.accept("Name: " + area.getName());
                sender.accept("Enabled: " + area.isEnabled());
                sender.accept("From: " + area.getFrom());
                sender.accept("To: " + area.getTo());
            });
            return 1;
        }));
        return builder;
    }

    /**
     * Sets the render-update flag before sending, so the synced data carries it, and clears it
     * after, so later syncs do not ask clients to redraw again. The cast requires a server-side
     * level; any other Level throws ClassCastException.
     */
    public static void syncWithClient(Level world)
    {
        AVAWorldData.getInstance(world).setRequireRenderUpdate(true);
        AVAPlayerEvent.syncWorldCapWithClients((ServerLevel) world);
        AVAWorldData.getInstance(world).setRequireRenderUpdate(false);
    }

    /**
     * A named rectangular region with an on/off flag, stored in AVAWorldData.renderingArea and
     * persisted through write and the CompoundTag constructor.
     */
    public static class Area
    {
        private final String name;
        private final BlockPos from;
        private final BlockPos to;
        /**
         * Defaults to false, so areas created by the add command start disabled; the tag
         * constructor overwrites it from the "enabled" key.
         */
        private boolean enabled = false;

        public Area(CompoundTag compound)
        {
            // Chains to the position constructor so corners loaded from a tag pass through the
            // same min/max ordering as newly added ones.
            this(compound.m_128461_("name"), NbtUtils.m_129239_(compound.m_128469_("from")), NbtUtils.m_129239_(compound.m_128469_("to")));
            enabled = DataTypes.BOOLEAN.read(compound, "enabled");
        }

        public Area(String name, BlockPos from, BlockPos to)
        {
            this.name = name;
            // The stored corners come from AVACommonUtil.minPos and maxPos rather than the raw
            // arguments, so from and to may differ from what the command was given.
            this.from = AVACommonUtil.minPos(from, to);
            this.to = AVACommonUtil.maxPos(from, to);
        }

        public CompoundTag write()
        {
            CompoundTag compound = new CompoundTag();
            compound.m_128359_("name", name);
            compound.m_128365_("from", NbtUtils.m_129224_(from));
            compound.m_128365_("to", NbtUtils.m_129224_(to));
            // Writes the same four keys the tag constructor reads, so a write followed by new
            // Area(tag) restores name, corners and flag.
            DataTypes.BOOLEAN.write(compound, "enabled", enabled);
            return compound;
        }

        public boolean isEnabled()
        {
            return enabled;
        }

        public void enable()
        {
            this.enabled = true;
        }

        public void disable()
        {
            this.enabled = false;
        }

        public String getName()
        {
            return name;
        }

        public BlockPos getFrom()
        {
            return from;
        }

        public BlockPos getTo()
        {
            return to;
        }

        @Override
        public String toString()
        {
            // Prefixes the default Object description and then lists every field.
            return super.toString() + "{" +
                    "name='" + name + '\'' +
                    ", from=" + from +
                    ", to=" + to +
                    ", enabled=" + enabled +
                    '}';
        }
    }
}
