/*
 * Provides the organizeitemframes command. It walks every entity in the executing source's level
 * and, for each item frame holding an AVAItemGun, clears the gun's animation data and passes the
 * stack back to the frame. The command result is the number of frames handled, so a level with
 * none returns 0.
 */
package renmelio.ava.misc.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.AVAWeaponUtil;

public class OrganizeItemFramesCommand
{
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        return Commands.m_82127_("organizeitemframes")
                .requires(player -> player.m_6761_(2))
                .executes((context ->
                {
                    // The counter is atomic because it is updated inside the forEach lambda, which
                    // cannot reassign a local.
                    AtomicInteger itemFrames = new AtomicInteger(0);
                    ServerLevel world = context.getSource().m_81372_();
                    world.m_8583_().forEach((entity ->
                    {
                        if (entity instanceof ItemFrame frame)
                        {
                            ItemStack stack = frame.m_31822_();
                            if (stack.m_41720_() instanceof AVAItemGun)
                            {
                                AVAWeaponUtil.clearAnimationData(stack);
                                itemFrames.addAndGet(1);
                                frame.m_31805_(stack);
                            }
                        }
                    }));
                    return itemFrames.get();
                }));
    }
}
