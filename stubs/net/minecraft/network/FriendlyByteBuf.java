// Stand-in for the game (host): the game's packet buffer over netty's byte buffer, with its helpers for game values.
package net.minecraft.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf extends UnpooledHeapByteBuf
{
    /** The buffer starts with the readable bytes of the given one. */
    public FriendlyByteBuf(ByteBuf source)
    {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
        // The bytes are copied, so writes here never reach the source, while the game's buffer
        // wraps the given one.
        writeBytes(source);
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value)
    {
        while ((value & -128) != 0)
        {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_()
    {
        int value = 0, shift = 0;
        byte b;
        do
        {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35)
                throw new RuntimeException("VarInt too big");
        }
        while ((b & 128) != 0);
        return value;
    }

    /** writeVarIntArray */
    public FriendlyByteBuf m_130089_(int[] values)
    {
        m_130130_(values.length);
        for (int value : values)
            m_130130_(value);
        return this;
    }

    /** readVarIntArray */
    public int[] m_130100_()
    {
        int[] values = new int[m_130242_()];
        for (int i = 0; i < values.length; i++)
            values[i] = m_130242_();
        return values;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String string)
    {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // No length limit is checked here, while the game throws past 32767 characters.
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() { return m_130136_(32767); }

    /** readUtf(maxLength) */
    public String m_130136_(int maxLength)
    {
        int length = m_130242_();
        if (length > maxLength * 4)
            throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        // Only the byte count is checked here, while the game also rejects a negative count and
        // too long a decoded string.
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        return string;
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos)
    {
        // Writes three ints, twelve bytes, here, while the game packs the position into one
        // eight-byte long.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID uuid)
    {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation location) { return m_130070_(location.toString()); }

    /** readResourceLocation */
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    /** writeNbt; a null tag is written as an empty marker */
    public FriendlyByteBuf m_130079_(CompoundTag tag)
    {
        if (tag == null)
        {
            writeByte(0);
            return this;
        }
        try
        {
            NbtIo.m_128941_(tag, new ByteBufOutputStream(this));
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_()
    {
        if (getByte(readerIndex()) == 0)
        {
            readByte();
            return null;
        }
        try
        {
            return NbtIo.m_128928_(new ByteBufInputStream(this));
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** writeItem */
    public FriendlyByteBuf m_130055_(ItemStack stack)
    {
        writeBoolean(!stack.m_41619_());
        // The whole saved stack goes as one tag here, while the game writes a varint item id, a
        // count byte, then the stack's tag.
        if (!stack.m_41619_())
            m_130079_(stack.m_41739_(new CompoundTag()));
        return this;
    }

    /** readItem */
    public ItemStack m_130267_()
    {
        return readBoolean() ? ItemStack.m_41712_(m_130260_()) : ItemStack.f_41583_;
    }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
}
