/*
 * Generates the mod's sound definitions under the "ava" namespace as a Forge data-generation
 * provider. It maps each sound event to one or more sound files, each with a subtitle key and an
 * attenuation distance. registerSounds drives everything: it walks guns, footsteps, broadcasts,
 * radio messages, robots, block hits, voices and miscellaneous sounds. Each group goes to a helper
 * that fixes a folder, subtitle and default distance. All helpers funnel into the two
 * five-argument methods at the end, add and addNumbered, which build the file list and register it
 * under the event's registry key.
 */
package renmelio.ava.events.data;

import net.minecraft.data.PackOutput;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.SpecialWeapons;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.Pair;

public class SoundProvider extends SoundDefinitionsProvider
{
	/**
	 * Passes "ava" as the namespace the definitions are written for; the file helper is handed to
	 * the parent for its checks.
	 */
	public SoundProvider(PackOutput generator, ExistingFileHelper helper)
	{
		super(generator, "ava", helper);
	}

	@Override
	public void registerSounds()
	{
		// Keeps master guns (skins share their master's sounds) that are not special weapons. Each
		// kept item gets shoot, reload and draw definitions.
		AVAWeaponUtil.getAllGunLikes(item -> item instanceof AVAItemGun && ((AVAItemGun) item).isMaster() && !SpecialWeapons.ITEM_SPECIAL_WEAPONS.contains(item)).forEach(item -> {
			AVAItemGun gun = (AVAItemGun) item;
			addShootSound(gun);
			addReloadSound(gun);
			addDrawSound(gun);
		});
		// Special weapons are filtered out above, so these two are registered by hand; they get
		// shoot and reload definitions but no draw definition.
		addShootSound((AVAItemGun) SpecialWeapons.M202.get());
		addReloadSound((AVAItemGun) SpecialWeapons.M202.get());
		addShootSound((AVAItemGun) SpecialWeapons.GM94.get());
		addReloadSound((AVAItemGun) SpecialWeapons.GM94.get());
		
		// Each footstep sound gets four numbered variants; addFootstepSound builds the path.
		AVASounds.FOOTSTEP_SOUNDS.forEach(sound -> addFootstepSound(sound.get(), 4));
		AVASounds.BROADCAST_SOUNDS.forEach(this::addBroadcastSound);

		// Messages flagged as having no audio are skipped. For the rest, the pair's first value is
		// the EU variant count and the second the NRF count. Both go through addNumberedRadio, so
		// even a count of 1 yields a file ending in _1.
		for (AVAWeaponUtil.RadioMessage message : AVAWeaponUtil.RadioMessage.values())
			if (!message.noAudio())
			{
				Pair<Integer, Integer> multiple = message.getMultiple();
				addNumberedRadio(message.getEUSound(), "entities/radio/eu", multiple.getA());
				addNumberedRadio(message.getNRFSound(), "entities/radio/nrf", multiple.getB());
			}

		// The count is the number of numbered files, e.g. 2 gives stem_1 and stem_2.
		addRobotSound(AVASounds.COMMON_ROBOT_ATTACK, 2);
		addRobotSound(AVASounds.COMMON_ROBOT_DEATH, 3);
		addRobotSound(AVASounds.COMMON_ROBOT_ONHIT, 1);
		addRobotSound(AVASounds.BLUE_ROBOT_AMBIENT, 1);
		addRobotSound(AVASounds.DARK_BLUE_ROBOT_AMBIENT, 1);
		addRobotSound(AVASounds.DARK_BLUE_ROBOT_ONHIT, 1);
		addRobotSound(AVASounds.DARK_BLUE_ROBOT_STEP, 1);
		addRobotSound(AVASounds.YELLOW_ROBOT_AMBIENT, 1);

		addBlockHitSound(AVASounds.BULLET_BLOCK_DIRT, 3);
		addBlockHitSound(AVASounds.BULLET_BLOCK_METAL_CRUNCHY, 3);
		addBlockHitSound(AVASounds.BULLET_BLOCK_METAL_EMPTY, 3);
		addBlockHitSound(AVASounds.BULLET_BLOCK_METAL_THIN, 3);
		addBlockHitSound(AVASounds.BULLET_BLOCK_ORGANIC, 3);
		addBlockHitSound(AVASounds.BULLET_BLOCK_ROCK, 3);
		addBlockHitSound(AVASounds.BULLET_BLOCK_WATER, 3);
		addBlockHitSound(AVASounds.BULLET_BLOCK_WOOD, 11);
		addBlockHitSound(AVASounds.COMMON_BLOCK_GLASS, 6);
		addBlockHitSound(AVASounds.COMMON_BLOCK_PLASTIC, 2);
		addBlockHitSound(AVASounds.MELEE_BLOCK_METAL_CRUNCHY, 3);
		addBlockHitSound(AVASounds.MELEE_BLOCK_METAL_THIN, 3);
		addBlockHitSound(AVASounds.MELEE_BLOCK_ORGANIC, 3);
		addBlockHitSound(AVASounds.MELEE_BLOCK_ROCK, 3);
		addBlockHitSound(AVASounds.MELEE_BLOCK_WOOD, 8);

		// Passive voice lines go through add, so a count of 1 keeps a plain file name while 3
		// gives _1 to _3; all use subtitle ava.voice and distance 15.
		addVoice(AVASounds.GRENADE_EU, "entities/radio_passive/eu", 1);
		addVoice(AVASounds.GRENADE_NRF, "entities/radio_passive/nrf", 1);
		addVoice(AVASounds.RELOAD_EU, "entities/radio_passive/eu", 3);
		addVoice(AVASounds.RELOAD_NRF, "entities/radio_passive/nrf", 3);
		addVoice(AVASounds.ENEMY_GRENADE_EU, "entities/radio_passive/eu", 4);
		addVoice(AVASounds.ENEMY_GRENADE_NRF, "entities/radio_passive/nrf", 4);
		addVoice(AVASounds.ALLY_DOWN_EU, "entities/radio_passive/eu", 3);
		addVoice(AVASounds.ALLY_DOWN_NRF, "entities/radio_passive/nrf", 3);
		addVoice(AVASounds.ENEMY_DOWN_EU, "entities/radio_passive/eu", 3);
		addVoice(AVASounds.ENEMY_DOWN_NRF, "entities/radio_passive/nrf", 3);
		addVoice(AVASounds.ON_HIT_EU, "entities/radio_passive/eu", 2);
		addVoice(AVASounds.ON_HIT_NRF, "entities/radio_passive/nrf", 2);

		// Without a third argument addMisc uses distance 16; the rocket explosion below is set to
		// 40 instead.
		addMisc(AVASounds.AIM, "guns/default");
		addMisc(AVASounds.ROCKET_EXPLODE, "guns/default", 40);
		addMisc(AVASounds.ROCKET_TRAVEL, "guns/default");
		
		addMisc(AVASounds.GRENADE_PULL, "grenades/default");
		addMisc(AVASounds.GRENADE_HIT, "grenades/default");
		addMultipleMisc(AVASounds.GENERIC_GRENADE_EXPLODE, "grenades", 70, 3);
		addMisc(AVASounds.FLASH_GRENADE_EXPLODE, "grenades", 60);
		addMisc(AVASounds.SMOKE_GRENADE_ACTIVE, "grenades", 25);
		
		addMisc(AVASounds.PARACHUTE_OPEN, "entities");
		// With a single int, addMultipleMisc takes it as the variant count and keeps distance 16.
		addMultipleMisc(AVASounds.HEADSHOT, "entities", 3);
		addMultipleMisc(AVASounds.HEADSHOT_HELMET, "entities", 3);
		addMisc(AVASounds.COLLECTS_PICKABLE, "entities");
		addMisc(AVASounds.PICKUP_ITEM, "entities");
		// With two ints the first is the distance and the second the count, so this gives seven
		// variants heard up to 3.
		addMultipleMisc(AVASounds.BULLET_FLY, "entities/bullet", 3, 7);

		addMisc(AVASounds.NIGHT_VISION_ACTIVATE, "overlay");
		addMisc(AVASounds.BIO_INDICATOR_BEEP, "overlay");
		addMisc(AVASounds.SELECT_PRESET, "overlay");
		addMisc(AVASounds.CHAT_MESSAGE, "overlay");

		addMisc(AVASounds.UAV_CAPTURED, "items");
		addMisc(AVASounds.UAV_CAPTURES, "items");
		addMisc(AVASounds.C4_SETS, "items");
		addMisc(AVASounds.C4_BEEPS, "items", 30);
		addMisc(AVASounds.C4_EXPLODES, "items");

		addMisc(AVASounds.AMMO_KIT_SUPPLIER_CONSUME, "blocks");
		addMisc(AVASounds.BLOCK_BOOSTS_PLAYER, "blocks");
		addMisc(AVASounds.EXPLOSIVE_BARREL_EXPLODE, "blocks", 40);
	}
	
	private void addRobotSound(RegistryObject<SoundEvent> sound, int multiple)
	{
		// All robot sounds share one subtitle and distance 16; the file stem is the name part of
		// the registry object's id under entities/robots, always numbered.
		addNumbered(sound.get(), "entities/robots/" + sound.getId().m_135815_(), "subtitles.entity.robots.noise", 16, multiple);
	}
	
	private void addBlockHitSound(RegistryObject<SoundEvent> sound, int multiple)
	{
		// Block-hit sounds share a generic break subtitle and distance 16, with numbered files
		// under blocks/onhit.
		addNumbered(sound.get(), "blocks/onhit/" + sound.getId().m_135815_(), "subtitles.block.generic.break", 16, multiple);
	}
	
	private void addBroadcastSound(RegistryObject<SoundEvent> sound)
	{
		// A broadcast is a single file under broadcast/ with its plain name and distance 16.
		add(sound.get(), "broadcast/" + sound.getId().m_135815_(), "ava.broadcast", 16, 1);
	}
	
	protected void addShootSound(AVAItemGun gun)
	{
		// The shoot sound is read for a fixed stack, and "_1" is appended to its name before add.
		// Since the count is 1, add keeps that name as given, so the file is guns/name_1. The
		// distance comes from the gun's classification.
		SoundEvent sound = gun.getShootSound(ItemStack.f_41583_);
		addGun(gun, ForgeRegistries.SOUND_EVENTS.getKey(sound).m_135815_() + "_1", sound, "ava.shot", gun.getClassification().getSoundDistance());
	}
	
	protected void addReloadSound(AVAItemGun gun)
	{
		// Reload and draw sounds use the event's own name under guns/ with distance 15 and a
		// single file.
		addGun(gun, gun.getReloadSound(ItemStack.f_41583_), "ava.reload", 15);
	}
	
	protected void addDrawSound(AVAItemGun gun)
	{
		addGun(gun, gun.getDrawSound(ItemStack.f_41583_), "ava.draw", 15);
	}
	
	protected void addFootstepSound(SoundEvent sound, int count)
	{
		// replace removes every occurrence of footstep_, not only a leading one. For example, a
		// key footstep_wood becomes steps/steps_wood, and with count 4 the files are steps_wood_1
		// to steps_wood_4.
		String name = ForgeRegistries.SOUND_EVENTS.getKey(sound).m_135815_().replace("footstep_", "");
		add(sound, "steps/steps_" + name, "subtitles.block.generic.footsteps", 20, count);
	}
	
	protected void addGun(AVAItemGun gun, SoundEvent sound, String subtitle, int attenuation)
	{
		// The name is looked up from the sound registry, so the event needs a registry key. The
		// overload below lets callers supply the name instead, as addShootSound does.
		addGun(gun, ForgeRegistries.SOUND_EVENTS.getKey(sound).m_135815_(), sound, subtitle, attenuation);
	}
	
	protected void addGun(AVAItemGun gun, String name, SoundEvent sound, String subtitle, int attenuation)
	{
		add(sound, "guns/" + name, subtitle, attenuation);
	}
	
	protected void addNumberedRadio(SoundEvent sound, String subfolder, int multiple)
	{
		// Radio files sit under the given team folder and are always numbered, with distance 5.
		addNumbered(sound, subfolder + "/" + ForgeRegistries.SOUND_EVENTS.getKey(sound).m_135815_(), "ava.radio", 5, multiple);
	}
	
	protected void addVoice(RegistryObject<SoundEvent> sound, String subfolder, int multiple)
	{
		// Unlike addNumberedRadio this goes through add, so a count of 1 keeps the plain file
		// name.
		add(sound.get(), subfolder + "/" + ForgeRegistries.SOUND_EVENTS.getKey(sound.get()).m_135815_(), "ava.voice", 15, multiple);
	}
	
	protected void addRadio(SoundEvent sound, String subfolder, int multiple)
	{
		// This differs from addNumberedRadio only in naming: a single file keeps its plain name
		// here.
		add(sound, subfolder + "/" + ForgeRegistries.SOUND_EVENTS.getKey(sound).m_135815_(), "ava.radio", 5, multiple);
	}
	
	protected void addMisc(RegistryObject<SoundEvent> sound, String subfolder)
	{
		addMisc(sound, subfolder, 16);
	}
	
	protected void addMisc(RegistryObject<SoundEvent> sound, String subfolder, int attenuation)
	{
		// Single-file form; name and subtitle both come from the registry key.
		addMultipleMisc(sound.get(), ForgeRegistries.SOUND_EVENTS.getKey(sound.get()).m_135815_(), subfolder, attenuation, 1);
	}
	
	protected void addMultipleMisc(RegistryObject<SoundEvent> sound, String subfolder, int multiple)
	{
		addMultipleMisc(sound.get(), ForgeRegistries.SOUND_EVENTS.getKey(sound.get()).m_135815_(), subfolder, 16, multiple);
	}
	
	protected void addMultipleMisc(SoundEvent sound, String name, String subfolder, int multiple)
	{
		addMultipleMisc(sound, name, subfolder, 16, multiple);
	}
	
	protected void addMultipleMisc(RegistryObject<SoundEvent> sound, String subfolder, int attenuation, int multiple)
	{
		addMultipleMisc(sound.get(), ForgeRegistries.SOUND_EVENTS.getKey(sound.get()).m_135815_(), subfolder, attenuation, multiple);
	}
	
	protected void addMultipleMisc(SoundEvent sound, String name, String subfolder, int attenuation, int multiple)
	{
		// Both the file stem and the subtitle come from the name: a sound named x in folder items
		// gives file ava:items/x and subtitle ava.x.
		add(sound, subfolder + "/" + name, "ava." + name, attenuation, multiple);
	}
	
	protected void add(SoundEvent sound, String subtitle, int attenuation)
	{
		// Looks the file name up from the registry; the overload below takes the name and defaults
		// the distance to 16.
		String name = ForgeRegistries.SOUND_EVENTS.getKey(sound).m_135815_();
		add(sound, name, subtitle, attenuation);
	}
	
	protected void add(SoundEvent sound, String name, String subtitle)
	{
		add(sound, name, subtitle, 16);
	}
	
	protected void add(SoundEvent sound, String name, String subtitle, int attenuation)
	{
		add(sound, name, subtitle, attenuation, 1);
	}
	
	// A single sound keeps its plain name, several get the suffixes _1.._n
	protected void add(SoundEvent sound, String name, String subtitle, int attenuation, int multiple)
	{
		// multiple must be at least 1: with 0 the else branch writes to an empty array and throws,
		// and a negative value fails when the array is created. For multiple 3 and name x the
		// files are ava:x_1, ava:x_2 and ava:x_3, each with the same distance.
		SoundDefinition.Sound[] sounds = new SoundDefinition.Sound[multiple];
		name = "ava:" + name;
		if (multiple > 1)
			for (int i = 1; i <= multiple; i++)
				sounds[i - 1] = sound(name + "_" + i).attenuationDistance(attenuation);
		else
			sounds[0] = sound(name).attenuationDistance(attenuation);
		// The definition is registered under the event's registry key, not the file name, so the
		// event id and the file path may differ.
		add(ForgeRegistries.SOUND_EVENTS.getKey(sound), definition().subtitle(subtitle).with(sounds));
	}
	
	// Always numbers the files, even when there is only one
	protected void addNumbered(SoundEvent sound, String name, String subtitle, int attenuation, int multiple)
	{
		// Here a count of 0 gives a definition with no files rather than an error, and a count of
		// 1 gives the single file name_1.
		SoundDefinition.Sound[] sounds = new SoundDefinition.Sound[multiple];
		name = "ava:" + name;
		for (int i = 1; i <= multiple; i++)
			sounds[i - 1] = sound(name + "_" + i).attenuationDistance(attenuation);
		add(ForgeRegistries.SOUND_EVENTS.getKey(sound), definition().subtitle(subtitle).with(sounds));
	}
}
