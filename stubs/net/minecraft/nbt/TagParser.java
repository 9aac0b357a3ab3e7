// Stand-in for the game (host): reads tags from their text form, e.g. {Health:5f,Tags:["a"],Name:"x"}.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.ArgumentErrors;

public class TagParser
{
    private final StringReader reader;

    public TagParser(StringReader reader)
    {
        this.reader = reader;
    }

    /** readStruct */
    public CompoundTag m_129373_() throws CommandSyntaxException
    {
        CompoundTag compound = new CompoundTag();
        expect('{');
        while (reader.canRead() && reader.peek() != '}')
        {
            String key = reader.readString();
            expect(':');
            compound.m_128365_(key, readValue());
            if (!separator('}'))
                break;
        }
        expect('}');
        return compound;
    }

    private Tag readValue() throws CommandSyntaxException
    {
        reader.skipWhitespace();
        if (!reader.canRead())
            throw ArgumentErrors.error(reader, "Expected value");
        char c = reader.peek();
        if (c == '{')
            return m_129373_();
        // Typed arrays such as [I;1,2] fail here, while the game's parser reads them as int, byte
        // and long arrays.
        if (c == '[')
        {
            ListTag list = new ListTag();
            expect('[');
            while (reader.canRead() && reader.peek() != ']')
            {
                list.add(readValue());
                if (!separator(']'))
                    break;
            }
            expect(']');
            return list;
        }
        if (StringReader.isQuotedStringStart(c))
            return StringTag.m_129297_(reader.readQuotedString());
        // An empty word becomes an empty string tag here through the caught exception, while the
        // game's parser reports a missing value.
        String word = reader.readUnquotedString();
        if (word.equals("true") || word.equals("false"))
            return new NumericTag(Tag.TAG_BYTE, (byte) (word.equals("true") ? 1 : 0));
        try
        {
            char suffix = Character.toLowerCase(word.charAt(word.length() - 1));
            String number = word.substring(0, word.length() - 1);
            return switch (suffix)
            {
                case 'b' -> new NumericTag(Tag.TAG_BYTE, Byte.parseByte(number));
                case 's' -> new NumericTag(Tag.TAG_SHORT, Short.parseShort(number));
                case 'l' -> new NumericTag(Tag.TAG_LONG, Long.parseLong(number));
                case 'f' -> new NumericTag(Tag.TAG_FLOAT, Float.parseFloat(number));
                case 'd' -> NumericTag.ofDouble(Double.parseDouble(number));
                default -> word.contains(".") ? NumericTag.ofDouble(Double.parseDouble(word)) : new NumericTag(Tag.TAG_INT, Integer.parseInt(word));
            };
        }
        catch (RuntimeException e)
        {
            return StringTag.m_129297_(word);
        }
    }

    private boolean separator(char end) throws CommandSyntaxException
    {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',')
        {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        if (!reader.canRead() || reader.peek() != end)
            throw ArgumentErrors.error(reader, "Expected '" + end + "'");
        return false;
    }

    private void expect(char c) throws CommandSyntaxException
    {
        reader.skipWhitespace();
        reader.expect(c);
        reader.skipWhitespace();
    }
}
