package renmelio.ava.misc;

import java.util.Objects;

/**
 * Two values; equal pairs hold equal values, so a pair can be a map key.
 */
public class Pair<A, B>
{
    private final A a;
    private final B b;

    /**
     * Only built through of.
     */
    private Pair(A a, B b)
    {
        this.a = a;
        this.b = b;
    }

    public static <A, B> Pair<A, B> of(A a, B b)
    {
        return new Pair<>(a, b);
    }

    /**
     * The first value when the condition holds, else the second.
     */
    public static <T> T or(Pair<T, T> pair, boolean first)
    {
        return first ? pair.a : pair.b;
    }

    public A getA()
    {
        return a;
    }

    public B getB()
    {
        return b;
    }

    @Override
    public boolean equals(Object o)
    {
        // Type arguments are not compared, only the two values, and a null equals a null. hashCode
        // hashes the same two values, so it agrees with equals.
        return o instanceof Pair<?, ?> other && Objects.equals(a, other.a) && Objects.equals(b, other.b);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(a, b);
    }

    @Override
    public String toString()
    {
        return "(" + a + ", " + b + ")";
    }
}
