/*
 * Declares an empty class with no fields, methods or constructors.
 */
package renmelio.ava.world.gen.biomes;

public class AVABiomes
{
}
