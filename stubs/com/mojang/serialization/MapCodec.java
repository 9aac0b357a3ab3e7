// Replacement for the DataFixerUpper codec library (not served by any registry here): reads and writes some keys of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class MapCodec<A>
{
    public abstract DataResult<A> decode(JsonObject input);

    public abstract DataResult<JsonObject> encode(A value, JsonObject prefix);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, BiFunction<A, JsonObject, DataResult<JsonObject>> encoder)
    {
        return new MapCodec<>()
        {
            @Override
            public DataResult<A> decode(JsonObject input)
            {
                return decoder.apply(input);
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonObject prefix)
            {
                return encoder.apply(value, prefix);
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from)
    {
        MapCodec<A> base = this;
        return of(input -> base.decode(input).map(to), (value, prefix) -> base.encode(from.apply(value), prefix));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter)
    {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec()
    {
        MapCodec<A> base = this;
        return Codec.of(json -> json != null && json.isJsonObject() ? base.decode(json.getAsJsonObject()) : DataResult.error("Not a map: " + json),
                value -> base.encode(value, new JsonObject()).map(object -> (JsonElement) object));
    }
}
