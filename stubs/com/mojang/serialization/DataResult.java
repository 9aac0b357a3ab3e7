// Replacement for the DataFixerUpper codec library (not served by any registry here): a decoded or encoded value, or why there is none.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public final class DataResult<R>
{
    private final R result;
    private final String error;

    private DataResult(R result, String error)
    {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result)
    {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(String message)
    {
        return new DataResult<>(null, message);
    }

    public Optional<R> result()
    {
        return error == null ? Optional.ofNullable(result) : Optional.empty();
    }

    public Optional<String> error()
    {
        return Optional.ofNullable(error);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function)
    {
        return error == null ? success(function.apply(result)) : error(error);
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function)
    {
        return error == null ? function.apply(result) : error(error);
    }

    /**
     * allowPartial is ignored because this stub's errors carry no partial value, so an error
     * always calls onError and throws, where the library may return the partial result.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError)
    {
        if (error == null)
            return result;
        onError.accept(error);
        throw new RuntimeException(error);
    }
}
