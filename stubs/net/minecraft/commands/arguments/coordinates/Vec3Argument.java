// Stand-in for the game (host): an argument giving a position; whole numbers mean the centre of the block.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Coordinates>
{
    /** vec3 */
    public static Vec3Argument m_120841_()
    {
        return new Vec3Argument();
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException
    {
        // Unlike the game's position argument, this reads no ^ local coordinates.
        return Coordinates.parse(reader, true);
    }

    /** getVec3 */
    public static Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name)
    {
        return context.getArgument(name, Coordinates.class).m_6955_(context.getSource());
    }
}
