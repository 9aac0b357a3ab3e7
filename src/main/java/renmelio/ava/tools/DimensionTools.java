/*
 * Filters a text file of dimension blocks by biome. It reads /input.txt, keeps the blocks whose
 * biome lines all name accepted biomes, writes them to /output.txt and prints that file's absolute
 * path.
 */
package renmelio.ava.tools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DimensionTools
{
    static void removeBiomeFromDim(List<String> acceptable) throws IOException
    {
        List<List<String>> dims = new ArrayList<>();
        boolean ignore = false;
        String input = new String(Files.readAllBytes(new File("/input.txt").toPath()));
        Scanner scanner = new Scanner(input);
        List<String> lines = new ArrayList<>();
        while (scanner.hasNextLine())
        {
            String line = scanner.nextLine();
            // For a line like "biome": "minecraft:plains", the third colon-separated part is
            // plains", and stripping the quote and comma leaves plains, which must be in
            // acceptable. A biome line with fewer than two colons throws.
            if (line.contains("biome") && !acceptable.contains(line.split(":")[2].replace("\",", "")))
                ignore = true;
            lines.add(line + "\r\n");
            // A block ends at a line whose ninth character is a closing brace. Lines after the
            // last such line are never written.
            if (line.length() > 8 && line.charAt(8) == '}')
            {
                if (!ignore)
                    dims.add(new ArrayList<>(lines));
                ignore = false;
                lines.clear();
            }
        }
        File file = new File("/output.txt");
        file.createNewFile();
        try (FileWriter writer = new FileWriter(file))
        {
            for (List<String> dim : dims)
                for (String s : dim)
                    writer.write(s);
        }
        catch (Exception ignored) {}
        System.out.println(file.getAbsolutePath());
    }
}
