/*
 * Has no members; the annotation only marks it for Forge's automatic event bus registration.
 */
package renmelio.ava.world.gen.structures;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AVAStructures
{
}
