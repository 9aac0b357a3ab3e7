// Replacement for the DataFixerUpper codec library (not served by any registry here): builds a codec for a record from codecs of its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F>
{
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec)
    {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec)
    {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder)
    {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder)
    {
        return builder.apply(new Instance<>()).codec;
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }

    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }

    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

    /**
     * Groups hold one to five fields in this stub; the library's builder groups up to sixteen.
     */
    public static final class Instance<O>
    {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a)
        {
            return new P1<>(List.of(a));
        }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b)
        {
            return new P2<>(List.of(a, b));
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c)
        {
            return new P3<>(List.of(a, b, c));
        }

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d)
        {
            return new P4<>(List.of(a, b, c, d));
        }

        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e)
        {
            return new P5<>(List.of(a, b, c, d, e));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P1<O, A> extends Fields<O>
    {
        private P1(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        /**
         * Unlike the library, this stub ignores the instance argument; the fields passed to group
         * alone make the codec.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<A, O> constructor)
        {
            return build(v -> constructor.apply((A) v[0]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P2<O, A, B> extends Fields<O>
    {
        private P2(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> constructor)
        {
            return build(v -> constructor.apply((A) v[0], (B) v[1]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P3<O, A, B, C> extends Fields<O>
    {
        private P3(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<A, B, C, O> constructor)
        {
            return build(v -> constructor.apply((A) v[0], (B) v[1], (C) v[2]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P4<O, A, B, C, D> extends Fields<O>
    {
        private P4(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<A, B, C, D, O> constructor)
        {
            return build(v -> constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P5<O, A, B, C, D, E> extends Fields<O>
    {
        private P5(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<A, B, C, D, E, O> constructor)
        {
            return build(v -> constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]));
        }
    }

    /**
     * The grouped fields: decoding reads each field in order and hands the values to the
     * constructor; encoding reads each field back through its getter.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private abstract static class Fields<O>
    {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private Fields(List<RecordCodecBuilder<O, ?>> fields)
        {
            this.fields = fields;
        }

        protected RecordCodecBuilder<O, O> build(Function<Object[], O> constructor)
        {
            MapCodec<O> codec = MapCodec.of(input ->
            {
                List<Object> values = new ArrayList<>();
                for (RecordCodecBuilder<O, ?> field : fields)
                {
                    // Decoding stops at the first field that fails and gives only its message,
                    // where the library decodes every field and joins all their messages with
                    // semicolons.
                    DataResult<?> result = field.codec.decode(input);
                    if (result.error().isPresent())
                        return DataResult.error(result.error().get());
                    values.add(result.result().orElse(null));
                }
                return DataResult.success(constructor.apply(values.toArray()));
            }, (value, prefix) ->
            {
                DataResult<JsonObject> result = DataResult.success(prefix);
                for (RecordCodecBuilder field : fields)
                {
                    // Fields are written straight into prefix, so a failing field leaves the
                    // earlier ones added to it; the library builds a new object and leaves prefix
                    // unchanged.
                    DataResult<JsonObject> next = field.codec.encode(field.getter.apply(value), prefix);
                    if (next.error().isPresent())
                        return next;
                }
                return result;
            });
            return new RecordCodecBuilder<>(Function.identity(), codec);
        }
    }
}
