// Stand-in for the mod loader (host): a value made on first use, that its owner can invalidate.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public class LazyOptional<T>
{
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;
    private T resolved;
    private boolean valid = true;

    private LazyOptional(Supplier<? extends T> supplier)
    {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier)
    {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty()
    {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast()
    {
        return (LazyOptional<X>) this;
    }

    private T getValue()
    {
        if (!valid || supplier == null)
            return null;
        // A supplier that returns null leaves this empty and is called again on the next use;
        // Forge's LazyOptional throws IllegalStateException instead.
        if (resolved == null)
            resolved = supplier.get();
        return resolved;
    }

    public boolean isPresent()
    {
        return getValue() != null;
    }

    public Optional<T> resolve()
    {
        return Optional.ofNullable(getValue());
    }

    public T orElse(T other)
    {
        T value = getValue();
        return value != null ? value : other;
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X
    {
        T value = getValue();
        if (value == null)
            throw exceptionSupplier.get();
        return value;
    }

    public void invalidate()
    {
        valid = false;
    }

    public void revive()
    {
        valid = true;
    }
}
