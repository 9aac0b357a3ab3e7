/*
 * Models one timed weather event: it waits out delay ticks, then counts live down to 0, holding at
 * the midpoint while peakDuration lasts. On a server, each active tick slows players under open
 * sky by the current strength, may wear their armour, and may call cover() to place the type's
 * blocks around them. Strength is a parabola over live/duration that peaks at the midpoint.
 */
package renmelio.ava.world.weather;

import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

import renmelio.ava.util.data.DataTypes;

public class Weather
{
	private final RandomSource random = RandomSource.m_216327_();
	private final WeatherManager.Types type;
	private Level world;
	private final int duration;
	private final int maxStrength;
	private int delay, peakDuration, live;

	public Weather(Level world, CompoundTag compound)
	{
		// An unknown type name throws NullPointerException; the delegated constructor sets live to
		// the saved duration, so the saved live value has to overwrite it afterwards.
		this(WeatherManager.Types.fromName(compound.m_128461_("type")).orElseThrow(NullPointerException::new), world, DataTypes.INT.read(compound, "duration"), DataTypes.INT.read(compound, "maxStrength"), DataTypes.INT.read(compound, "delay"), DataTypes.INT.read(compound, "peakDuration"));
		this.live = DataTypes.INT.read(compound, "live");
	}

	public Weather(WeatherManager.Types typeIn, Level worldIn, int durationIn, int maxStrengthIn, int delayIn, int peakDurationIn)
	{
		type = typeIn;
		world = worldIn;
		// Odd durations are raised to even, e.g. 2401 becomes 2402, while live keeps the unrounded
		// value.
		duration = durationIn % 2 == 0 ? durationIn : durationIn + 1;
		// Clamps to 0..100, e.g. 150 becomes 100; strength is later divided by 100.
		maxStrength = Math.max(Math.min(maxStrengthIn, 100), 0);
		live = durationIn;
		delay = delayIn;
		peakDuration = peakDurationIn;
	}

	public CompoundTag write()
	{
		CompoundTag compound = new CompoundTag();
		compound.m_128359_("type", type.getName());
		DataTypes.INT.write(compound, "duration", duration);
		DataTypes.INT.write(compound, "maxStrength", maxStrength);
		DataTypes.INT.write(compound, "delay", delay);
		DataTypes.INT.write(compound, "peakDuration", peakDuration);
		DataTypes.INT.write(compound, "live", live);
		return compound;
	}

	/**
	 * Returns true while delaying or active, and false once live has reached 0 and the speed
	 * modifier has been stripped; the manager ends the weather on false.
	 */
	public boolean tick(Level world)
	{
		this.world = world;
		UUID uuid = type.getSpeedModifierUUID();
		if (delay > 0)
		{
			--delay;
			return true;
		}
		if (live > 0)
		{
			// At the midpoint live is held and peakDuration is spent first, e.g. duration 2400
			// stays at live 1200 for peakDuration ticks at full strength.
			if (live == getDuration() / 2 && peakDuration > 0)
				--peakDuration;
			else
				--live;
			if (world instanceof ServerLevel server)
			{
				double percent = strengthFunction();
				// The modifier with this UUID is dropped from every player first, so a player under
				// cover loses the slowdown and an exposed one has it replaced each tick, not stacked.
				server.m_6907_().forEach((player) -> player.m_21051_(Attributes.f_22279_).m_22120_(uuid));
				forEachExposedPlayer((serverLevel, player) ->
				{
					// Runs when live is a multiple of 10, so during a hold at 1200 it runs every
					// tick; each piece then has a 25% chance of the damage call, and m_41774_(1)
					// follows when it returns true.
					if (live % 10 == 0)
						player.m_6168_().forEach((armour) ->
						{
							if (random.m_188501_() <= 0.25F)
								if (armour.m_220157_(1, random, null))
									armour.m_41774_(1);
						});
					AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
					// MULTIPLY_TOTAL with -percent scales speed by 1 - percent: maxStrength 60 at
					// the peak gives 0.6 and leaves 40% speed, and cover() then runs with chance
					// 0.3.
					speed.m_22118_(new AttributeModifier(uuid, "Speed Modifier", -percent, AttributeModifier.Operation.MULTIPLY_TOTAL));
				});
				if (random.m_188501_() <= percent / 2D)
					cover();
			}
			return true;
		}
		else if (world instanceof ServerLevel server)
			server.m_6907_().forEach((player) -> player.m_21051_(Attributes.f_22279_).m_22120_(uuid));
		return false;
	}

	public void cover()
	{
		forEachExposedPlayer((server, player) ->
		{
			BlockPos pos = player.m_20183_();
			// Steps of 16 from -31 give offsets -31, -15, 1 and 17 on each axis, so the 16 samples
			// land in 16 different chunks around the player.
			for (int x = pos.m_123341_() - 31; x < pos.m_123341_() + 32; x += 16)
				for (int z = pos.m_123343_() - 31; z < pos.m_123343_() + 32; z += 16)
				{
					LevelChunk chunk = server.m_46745_(new BlockPos(x, 0, z));
					for (int x2 = 0; x2 < 16; ++x2)
						for (int z2 = 0; z2 < 16; ++z2)
						{
							int y = chunk.m_5885_(Heightmap.Types.MOTION_BLOCKING, x2, z2) + 1;
							double g = 10;
							// With the ratio (y + |m_141937_()|) / m_141928_() at 0 the chance is
							// 10^-0.5 - 11^-0.5, about 0.0147; at 1 it is 0, and above 1 it is
							// negative, so nothing is placed.
							double possibility = Math.pow((double) (y + Math.abs(server.m_141937_())) / server.m_141928_() + g, -0.5D) - Math.pow(g + 1, -0.5D);
							if (random.m_188501_() <= possibility)
							{
								ChunkPos chunkPos = chunk.m_7697_();
								getType().fill(server, new BlockPos(chunkPos.m_45604_() + x2, y, chunkPos.m_45605_() + z2));
							}
						}
				}
		});
	}

	/**
	 * Uses the world stored by the last tick() and does nothing on a client level.
	 */
	public void forEachExposedPlayer(BiConsumer<ServerLevel, Player> action)
	{
		if (world instanceof ServerLevel server)
			server.m_6907_().forEach((player) ->
			{
				if (server.m_45527_(player.m_20183_()))
					action.accept(server, player);
			});
	}

	public WeatherManager.Types getType()
	{
		return type;
	}

	public Level getWorld()
	{
		return world;
	}

	public int getDuration()
	{
		return duration;
	}

	public int getLive()
	{
		return live;
	}

	public boolean isDelaying()
	{
		return delay > 0;
	}

	public float strengthFunction()
	{
		return strengthFunction(1D);
	}

	public float strengthFunction(double partialTicks)
	{
		float duration = getDuration();
		return Mth.m_14179_((float) partialTicks, innerStrengthFunction(Math.min(getLive() + 1, duration)), innerStrengthFunction(getLive()));
	}

	private float innerStrengthFunction(float tick)
	{
		float progress = tick / duration;
		float g = 4F;
		// Computes 4p(1 - p) times maxStrength/100 with p = tick/duration: with maxStrength 60, p
		// = 0.25 gives 0.45 and p = 0.5 gives 0.6.
		return ((-g * (float) Math.pow(progress, 2) + g * progress) * getMaxStrength()) / 100F;
	}

	public int getMaxStrength()
	{
		return maxStrength;
	}
}
