/*
 * Base class for language-file generators in the "ava" namespace, which turns registry ids into
 * display names through AVACommonUtil.toDisplayString. printForTranslate writes a ready-to-paste
 * add(...) line to standard output, pairing the item's m_5524_ value with the name derived from
 * its id.
 */
package renmelio.ava.events.data.lang;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.util.AVACommonUtil;

public abstract class AVALanguageProvider extends LanguageProvider {
    public AVALanguageProvider(PackOutput gen, String locale) {
        super(gen, "ava", locale);
    }

    protected String getName(ResourceLocation location) {
        return getName(location.m_135815_());
    }

    protected String getName(String name) {
        return AVACommonUtil.toDisplayString(name);
    }

    protected void printForTranslate(RegistryObject<Item> item) {
        System.out.println("add(\"" + item.get().m_5524_() + "\", \"" + getName(item.getId()) + "\");");
    }
}
