/*
 * Consumer taking four arguments of independent types and returning nothing.
 */
package renmelio.ava.util;

public interface QuadConsumer<A, B, C, D>
{
    void accept(A a, B b, C c, D d);
}
