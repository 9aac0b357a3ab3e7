// Stand-in for the game (host): reads and writes tags in the game's binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo
{
    /** write */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException
    {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        writePayload(tag, out);
    }

    /** read */
    public static CompoundTag m_128928_(DataInput in) throws IOException
    {
        if (in.readByte() != Tag.TAG_COMPOUND)
            throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(Tag.TAG_COMPOUND, in);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException
    {
        if (tag instanceof CompoundTag compound)
        {
            for (String key : compound.m_128431_())
            {
                Tag child = compound.m_128423_(key);
                out.writeByte(child.m_7060_());
                out.writeUTF(key);
                writePayload(child, out);
            }
            out.writeByte(0);
        }
        else if (tag instanceof ListTag list)
        {
            out.writeByte(list.m_7264_());
            out.writeInt(list.size());
            for (Tag child : list)
                writePayload(child, out);
        }
        else if (tag instanceof StringTag string)
            out.writeUTF(string.m_7916_());
        else if (tag instanceof IntArrayTag array)
        {
            out.writeInt(array.m_128648_().length);
            for (int value : array.m_128648_())
                out.writeInt(value);
        }
        else
        {
            Number number = ((NumericTag) tag).getAsNumber();
            switch (tag.m_7060_())
            {
                case Tag.TAG_BYTE -> out.writeByte(number.byteValue());
                case Tag.TAG_INT -> out.writeInt(number.intValue());
                case Tag.TAG_LONG -> out.writeLong(number.longValue());
                case Tag.TAG_FLOAT -> out.writeFloat(number.floatValue());
                // Kinds without a case, short among them, fall through to a double write here,
                // while the game writes a short in two bytes.
                default -> out.writeDouble(number.doubleValue());
            }
        }
    }

    private static Tag readPayload(byte type, DataInput in) throws IOException
    {
        switch (type)
        {
            case Tag.TAG_COMPOUND:
                CompoundTag compound = new CompoundTag();
                for (byte child = in.readByte(); child != 0; child = in.readByte())
                {
                    String key = in.readUTF();
                    compound.m_128365_(key, readPayload(child, in));
                }
                return compound;
            case Tag.TAG_LIST:
                byte element = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--)
                    list.add(readPayload(element, in));
                return list;
            case Tag.TAG_STRING:
                return StringTag.m_129297_(in.readUTF());
            case Tag.TAG_INT_ARRAY:
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++)
                    values[i] = in.readInt();
                return new IntArrayTag(values);
            case Tag.TAG_BYTE:
                return new NumericTag(type, in.readByte());
            case Tag.TAG_INT:
                return new NumericTag(type, in.readInt());
            case Tag.TAG_LONG:
                return new NumericTag(type, in.readLong());
            case Tag.TAG_FLOAT:
                return new NumericTag(type, in.readFloat());
            case Tag.TAG_DOUBLE:
                return new NumericTag(type, in.readDouble());
            default:
                // Shorts, byte arrays and long arrays reach this and throw here, while the game
                // reads each of them.
                throw new IOException("Unknown tag type " + type);
        }
    }
}
