/*
 * Consumer taking three arguments of independent types and returning nothing.
 */
package renmelio.ava.util;

public interface TriConsumer<A, B, C>
{
    void accept(A a, B b, C c);
}
