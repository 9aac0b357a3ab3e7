// Replacement for the DataFixerUpper codec library (not served by any registry here): turns values to and from gson's JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A>
{
    DataResult<A> parse(JsonElement input);

    DataResult<JsonElement> encodeStart(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder)
    {
        return new Codec<>()
        {
            @Override
            public DataResult<A> parse(JsonElement input)
            {
                return decoder.apply(input);
            }

            @Override
            public DataResult<JsonElement> encodeStart(A value)
            {
                return encoder.apply(value);
            }
        };
    }

    private static <A> Codec<A> primitive(String name, Function<JsonPrimitive, A> read, Function<A, JsonPrimitive> write)
    {
        return of(json ->
        {
            try
            {
                return json != null && json.isJsonPrimitive() ? DataResult.success(read.apply(json.getAsJsonPrimitive())) : DataResult.error("Not a " + name + ": " + json);
            }
            catch (RuntimeException e)
            {
                return DataResult.error("Not a " + name + ": " + json);
            }
        }, value -> DataResult.success(write.apply(value)));
    }

    Codec<String> STRING = primitive("string", JsonPrimitive::getAsString, JsonPrimitive::new);
    /**
     * In this stub the numeric codecs reject a JSON boolean and BOOL rejects a number, where the
     * library's JSON reading turns true and false into 1 and 0 and reads a non-zero number as
     * true.
     */
    Codec<Integer> INT = primitive("int", p -> { if (!p.isNumber()) throw new NumberFormatException(); return p.getAsInt(); }, JsonPrimitive::new);
    Codec<Long> LONG = primitive("long", p -> { if (!p.isNumber()) throw new NumberFormatException(); return p.getAsLong(); }, JsonPrimitive::new);
    Codec<Float> FLOAT = primitive("float", p -> { if (!p.isNumber()) throw new NumberFormatException(); return p.getAsFloat(); }, JsonPrimitive::new);
    Codec<Double> DOUBLE = primitive("double", p -> { if (!p.isNumber()) throw new NumberFormatException(); return p.getAsDouble(); }, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("bool", p -> { if (!p.isBoolean()) throw new IllegalStateException(); return p.getAsBoolean(); }, JsonPrimitive::new);

    static Codec<Integer> intRange(int min, int max)
    {
        return INT.comapFlatMap(value -> value >= min && value <= max ? DataResult.success(value) : DataResult.error("Value " + value + " outside of range [" + min + ":" + max + "]"), Function.identity());
    }

    default Codec<List<A>> listOf()
    {
        Codec<A> element = this;
        return of(json ->
        {
            if (json == null || !json.isJsonArray())
                return DataResult.error("Not a list: " + json);
            List<A> list = new ArrayList<>();
            for (JsonElement entry : json.getAsJsonArray())
            {
                // The first element that fails ends the decode with only its message, where the
                // library goes on through the list and gives the good elements as a partial
                // result.
                DataResult<A> result = element.parse(entry);
                if (result.error().isPresent())
                    return DataResult.error(result.error().get());
                list.add(result.result().orElse(null));
            }
            return DataResult.success(list);
        }, list ->
        {
            JsonArray array = new JsonArray();
            for (A entry : list)
            {
                DataResult<JsonElement> result = element.encodeStart(entry);
                if (result.error().isPresent())
                    return DataResult.error(result.error().get());
                array.add(result.result().get());
            }
            return DataResult.success(array);
        });
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from)
    {
        Codec<A> base = this;
        return of(json -> base.parse(json).flatMap(to), value -> base.encodeStart(from.apply(value)));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from)
    {
        return comapFlatMap(value -> DataResult.success(to.apply(value)), from);
    }

    default MapCodec<A> fieldOf(String name)
    {
        Codec<A> base = this;
        return MapCodec.of(object -> object.has(name) ? base.parse(object.get(name)) : DataResult.error("No key " + name),
                (value, object) -> base.encodeStart(value).map(json -> { object.add(name, json); return object; }));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name)
    {
        Codec<A> base = this;
        return MapCodec.of(object -> object.has(name) ? base.parse(object.get(name)).map(Optional::of) : DataResult.success(Optional.empty()),
                (value, object) -> value.isEmpty() ? DataResult.success(object) : base.encodeStart(value.get()).map(json -> { object.add(name, json); return object; }));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue)
    {
        // Encoding always writes the field here, even when the value equals the default; the
        // library leaves such a value out.
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), Optional::of);
    }
}
