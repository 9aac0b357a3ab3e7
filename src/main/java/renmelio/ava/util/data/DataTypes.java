/*
 * Bundles, for each supported value type, the four functions that store it under a key in a
 * CompoundTag, read it back from one, write it to a FriendlyByteBuf and read it from one. Callers
 * pick a constant such as INT or ITEM and call the write and read overloads on it. Each overload
 * forwards to one stored function, so a DataType holds nothing but those four references. Tag
 * access goes by key, while buffer access goes by position and so depends on call order.
 */
package renmelio.ava.util.data;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Typed access to tag keys and packet buffers, so each value is written and read back in the same
 * form. Ints, booleans and the like go through the buffer's plain write and read methods.
 */
public class DataTypes
{
    /**
     * Each constant pairs a tag writer and reader with a buffer writer and reader for one type.
     * The two pairs are independent of each other, so a value must be read back with the same
     * constant and from the same medium it was written to.
     */
    public static final DataType<Integer> INT = new DataType<>(CompoundTag::m_128405_, CompoundTag::m_128451_, FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
    public static final DataType<Float> FLOAT = new DataType<>(CompoundTag::m_128350_, CompoundTag::m_128457_, FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    public static final DataType<Double> DOUBLE = new DataType<>(CompoundTag::m_128347_, CompoundTag::m_128459_, FriendlyByteBuf::writeDouble, FriendlyByteBuf::readDouble);
    public static final DataType<Boolean> BOOLEAN = new DataType<>(CompoundTag::m_128379_, CompoundTag::m_128471_, FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    public static final DataType<String> STRING = new DataType<>(CompoundTag::m_128359_, CompoundTag::m_128461_, FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130277_);
    public static final DataType<java.util.UUID> UUID = new DataType<>(CompoundTag::m_128362_, CompoundTag::m_128342_, FriendlyByteBuf::m_130077_, FriendlyByteBuf::m_130259_);
    /**
     * An item is written as its registry name.
     */
    public static final DataType<Item> ITEM = new DataType<>((compound, key, item) -> compound.m_128359_(key, ForgeRegistries.ITEMS.getKey(item).toString()), (compound, key) -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.m_128461_(key))),
            (buffer, item) -> buffer.m_130085_(ForgeRegistries.ITEMS.getKey(item)), buffer -> ForgeRegistries.ITEMS.getValue(buffer.m_130281_()));

    /**
     * The constructor is private, so instances exist only as the constants declared in DataTypes.
     */
    public static class DataType<T>
    {
        private final TagWriter<T> tagWriter;
        private final TagReader<T> tagReader;
        private final BiConsumer<FriendlyByteBuf, T> bufferWriter;
        private final Function<FriendlyByteBuf, T> bufferReader;

        private DataType(TagWriter<T> tagWriter, TagReader<T> tagReader, BiConsumer<FriendlyByteBuf, T> bufferWriter, Function<FriendlyByteBuf, T> bufferReader)
        {
            this.tagWriter = tagWriter;
            this.tagReader = tagReader;
            this.bufferWriter = bufferWriter;
            this.bufferReader = bufferReader;
        }

        /**
         * The tag reader must be given the same key that was passed here. What a read returns for
         * a key that was never written depends on the reader function stored for the type.
         */
        public void write(CompoundTag compound, String key, T value)
        {
            tagWriter.write(compound, key, value);
        }

        public T read(CompoundTag compound, String key)
        {
            return tagReader.read(compound, key);
        }

        /**
         * No key is written to the buffer, so the reads on the receiving side must come in the
         * same order as these writes.
         */
        public void write(FriendlyByteBuf buffer, T value)
        {
            bufferWriter.accept(buffer, value);
        }

        public T read(FriendlyByteBuf buffer)
        {
            return bufferReader.apply(buffer);
        }
    }

    /**
     * Takes compound, key and value together, a three-argument shape that none of the
     * java.util.function interfaces provides. This lets the two-argument setter method references
     * used above fit.
     */
    private interface TagWriter<T>
    {
        void write(CompoundTag compound, String key, T value);
    }

    private interface TagReader<T>
    {
        T read(CompoundTag compound, String key);
    }
}
