/*
 * Function of three arguments with independent types, returning a T.
 */
package renmelio.ava.util;

public interface TriFunction<A, B, C, T>
{
    T apply(A a, B b, C c);
}
