/*
 * Client-side mod-bus handlers that register extra models and then replace the baked models of the
 * mod's weapons and test items. At the additional-model step it registers the fire model and each
 * gun's special models. For pistols, rifles, snipers and submachine guns it also registers an
 * optional simple model and an optional texture model, and records them in two maps keyed by item.
 * At the baking-result step each item in the weapon lists, plus two test items, goes through
 * AVAClientUtil.replaceModel.
 */
package renmelio.ava.misc.renderers;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import renmelio.ava.items.init.MeleeWeapons;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.init.Pistols;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.items.init.Snipers;
import renmelio.ava.items.init.SpecialWeapons;
import renmelio.ava.items.init.SubmachineGuns;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;
import renmelio.ava.util.AVAClientUtil;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModelRenderer
{
	@SubscribeEvent
	public static void onModelBake(net.minecraftforge.client.event.ModelEvent.ModifyBakingResult event)
	{
		// Melee and special weapons and the test items are replaced here, but they get no simple
		// or texture models in onModelRegister.
		Pistols.ITEM_PISTOLS.forEach(item -> AVAClientUtil.replaceModel(event, item));
		Rifles.ITEM_RIFLES.forEach(item -> AVAClientUtil.replaceModel(event, item));
		Snipers.ITEM_SNIPERS.forEach(item -> AVAClientUtil.replaceModel(event, item));
		SubmachineGuns.ITEM_SUBMACHINE_GUNS.forEach(item -> AVAClientUtil.replaceModel(event, item));
		SpecialWeapons.ITEM_SPECIAL_WEAPONS.forEach(item -> AVAClientUtil.replaceModel(event, item));
		MeleeWeapons.ITEM_MELEE_WEAPONS.forEach(item -> AVAClientUtil.replaceModel(event, item));
		AVAClientUtil.replaceModel(event, MiscItems.TEST_ITEM.get());
		AVAClientUtil.replaceModel(event, MiscItems.TEST_ITEM_2.get());
	}

	/**
	 * Both maps are filled only by onModelRegister, and only for items whose location is not null,
	 * so a lookup for any other item returns null.
	 */
	public static final Map<Item, ModelResourceLocation> SIMPLE_MODELS = new HashMap<>();
	public static final Map<Item, ModelResourceLocation> TEXTURE_MODELS = new HashMap<>();
	@SubscribeEvent
	public static void onModelRegister(net.minecraftforge.client.event.ModelEvent.RegisterAdditional event)
	{
		event.register(ModifiedGunModel.FIRE);
		// Builds a temporary stack for each gun and asks its static model, given a null first
		// argument, to register the special models it needs.
		AVAWeaponUtil.getAllGuns().forEach(gun -> gun.getStaticModel(null, new ItemStack(gun)).addSpecialModels(event));
		Pistols.ITEM_PISTOLS.forEach(item -> getAndAddSimpleModel(event, item));
		Rifles.ITEM_RIFLES.forEach(item -> getAndAddSimpleModel(event, item));
		Snipers.ITEM_SNIPERS.forEach(item -> getAndAddSimpleModel(event, item));
		SubmachineGuns.ITEM_SUBMACHINE_GUNS.forEach(item -> getAndAddSimpleModel(event, item));
	}

	private static void getAndAddSimpleModel(net.minecraftforge.client.event.ModelEvent.RegisterAdditional event, Item item)
	{
		putIfPresent(event, item, AVAClientUtil.getSimpleModelFor(item), SIMPLE_MODELS);
		putIfPresent(event, item, AVAClientUtil.getTextureModelFor(item), TEXTURE_MODELS);
	}

	private static void putIfPresent(net.minecraftforge.client.event.ModelEvent.RegisterAdditional event, Item item, ModelResourceLocation rel, Map<Item, ModelResourceLocation> map)
	{
		// A null location means the item has no such model, so it is neither registered nor
		// mapped. A repeated item overwrites its earlier map entry.
		if (rel != null)
		{
			event.register(rel);
			map.put(item, rel);
		}
	}
}
