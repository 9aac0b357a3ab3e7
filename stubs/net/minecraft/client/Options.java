// Stand-in for the game (host): the client's options; only its key bindings are kept.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options
{
    /** keyUse: the right mouse button */
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /** keyHotbarSlots: the keys 1 to 9 */
    public final KeyMapping[] f_92056_ = new KeyMapping[9];
    /** keyMappings: every key binding, the mods' ones added when they register them */
    public KeyMapping[] f_92059_;
    /** bobView: whether the view bobs while walking */
    public final OptionInstance<Boolean> f_92080_ = new OptionInstance<>(true);

    public Options()
    {
        for (int i = 0; i < 9; i++)
            f_92056_[i] = new KeyMapping("key.hotbar." + (i + 1), 49 + i, "key.categories.inventory");
        // The game's list also holds every other vanilla binding.
        f_92059_ = new KeyMapping[10];
        f_92059_[0] = f_92095_;
        System.arraycopy(f_92056_, 0, f_92059_, 1, 9);
    }
}
