// Stand-in for the game (host): an argument giving a block position.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockPosArgument implements ArgumentType<Coordinates>
{
    private static final SimpleCommandExceptionType OUT_OF_WORLD = new SimpleCommandExceptionType(new LiteralMessage("That position is out of this world!"));

    /** blockPos */
    public static BlockPosArgument m_118239_()
    {
        return new BlockPosArgument();
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException
    {
        // Unlike the game, this refuses local ^ coordinates and accepts decimals, which the
        // BlockPos constructor later floors.
        return Coordinates.parse(reader, false);
    }

    /** getSpawnablePos */
    public static BlockPos m_174395_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException
    {
        BlockPos pos = new BlockPos(context.getArgument(name, Coordinates.class).m_6955_(context.getSource()));
        if (!Level.m_46741_(pos))
            throw OUT_OF_WORLD.create();
        return pos;
    }
}
