// Stand-in for the game (host): three typed coordinates, each absolute or relative to the source (~).
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.ArgumentErrors;
import net.minecraft.world.phys.Vec3;

public class Coordinates
{
    private final double[] values = new double[3];
    private final boolean[] relative = new boolean[3];

    public static Coordinates parse(StringReader reader, boolean centreBlocks) throws CommandSyntaxException
    {
        Coordinates coordinates = new Coordinates();
        for (int i = 0; i < 3; i++)
        {
            if (i > 0)
            {
                if (!reader.canRead() || reader.peek() != ' ')
                    throw ArgumentErrors.error(reader, "Incomplete (expected 3 coordinates)");
                reader.skip();
            }
            coordinates.relative[i] = reader.canRead() && reader.peek() == '~';
            if (coordinates.relative[i])
                reader.skip();
            if (reader.canRead() && reader.peek() != ' ')
            {
                int start = reader.getCursor();
                boolean integer = !ArgumentErrors.readWord(reader).contains(".");
                reader.setCursor(start);
                coordinates.values[i] = reader.readDouble();
                if (centreBlocks && integer && !coordinates.relative[i] && i != 1)
                    coordinates.values[i] += 0.5;
            }
            else if (!coordinates.relative[i])
                throw ArgumentErrors.error(reader, "Expected a coordinate");
        }
        return coordinates;
    }

    /** getPosition */
    public Vec3 m_6955_(CommandSourceStack source)
    {
        Vec3 origin = source.m_81371_();
        return new Vec3(values[0] + (relative[0] ? origin.f_82479_ : 0), values[1] + (relative[1] ? origin.f_82480_ : 0), values[2] + (relative[2] ? origin.f_82481_ : 0));
    }
}
