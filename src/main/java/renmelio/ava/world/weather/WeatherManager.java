/*
 * Keeps at most one Weather, ticks it and ends it as soon as its tick() returns false. Starting
 * and ending both resync the world capability with clients and send every player a translated
 * message; ending also removes that type's speed modifier. With ENABLED false, tick() never starts
 * a storm by itself. Types gives each weather kind a block filler, a speed modifier UUID and a
 * colour, and write() and read() persist the countdown and the running weather.
 */
package renmelio.ava.world.weather;

import java.awt.Color;
import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import renmelio.ava.events.AVAPlayerEvent;
import renmelio.ava.misc.Pair;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

public class WeatherManager
{
	private static final boolean ENABLED = false;
	private final RandomSource random = RandomSource.m_216327_();
	/**
	 * Initial countdown in ticks, from 48000 up to 287999 because of how nextInt adds its
	 * arguments.
	 */
	private int nextStormCD = nextInt(48000, 240000);
	private Weather weather;

	public WeatherManager()
	{
	}

	/**
	 * Runs the weather until it is over. With natural storms enabled, a server level also counts
	 * down to the next storm and starts one of a random type.
	 */
	public void tick(Level world)
	{
		if (weather != null)
		{
			if (!weather.tick(world))
				endWeather();
		}
		else if (ENABLED && world instanceof ServerLevel && --nextStormCD <= 0)
		{
			nextStormCD = nextInt(48000, 240000);
			Types type = Types.values()[random.m_188503_(Types.values().length)];
			// Duration falls in 2400..5999, strength in 20..99 and the peak hold in 200..1199,
			// with no delay.
			startWeather(storm(type, world, nextInt(2400, 3600), nextInt(20, 80), 0, nextInt(200, 1000)));
		}
	}

	/**
	 * Returns base plus a value in [0, bound), so the top is base + bound - 1: nextInt(20, 80)
	 * spans 20 to 99. Bound must be positive.
	 */
	public int nextInt(int base, int bound)
	{
		return random.m_188503_(bound) + base;
	}

	public CompoundTag write()
	{
		CompoundTag compound = new CompoundTag();
		DataTypes.INT.write(compound, "cd", nextStormCD);
		if (weather != null)
			compound.m_128365_("weather", weather.write());
		return compound;
	}

	public void read(Level level, CompoundTag compound)
	{
		// A tag without "weather" clears any running weather instead of keeping it.
		nextStormCD = DataTypes.INT.read(compound, "cd");
		if (compound.m_128441_("weather"))
			weather = new Weather(level, compound.m_128469_("weather"));
		else
			weather = null;
	}

	public boolean isRunning()
	{
		return getWeather() != null;
	}

	public Weather getWeather()
	{
		return weather;
	}

	/**
	 * Throws NullPointerException when no weather is set; the world and UUID are read first
	 * because the field is cleared straight after.
	 */
	public void endWeather()
	{
		Level world = weather.getWorld();
		UUID speedModifier = weather.getType().getSpeedModifierUUID();
		weather = null;
		if (world instanceof ServerLevel server)
		{
			AVAPlayerEvent.syncWorldCapWithClients(server);
			server.m_6907_().forEach((player) ->
			{
				player.m_21051_(Attributes.f_22279_).m_22120_(speedModifier);
				player.m_213846_(Component.m_237115_("ava.weather.end"));
			});
		}
	}

	/**
	 * Replaces any running weather, then tells the level's players and syncs their clients.
	 */
	public void startWeather(Weather weather)
	{
		this.weather = weather;
		if (weather.getWorld() instanceof ServerLevel server)
		{
			AVAPlayerEvent.syncWorldCapWithClients(server);
			server.m_6907_().forEach(WeatherManager::sendStartMessage);
		}
	}

	public Weather storm(Types type, Level world, int duration, int strength, int delay, int peakDuration)
	{
		return new Weather(type, world, duration, strength, delay, peakDuration);
	}

	private static void sendStartMessage(ServerPlayer player)
	{
		player.m_213846_(Component.m_237115_("ava.weather.start"));
	}

	public enum Types
	{
		/**
		 * A replaceable target gets the default state of Blocks.f_49992_, otherwise that of
		 * Blocks.f_50016_.
		 */
		SAND((world, pos) -> Pair.of(pos, AVACommonUtil.isReplaceable(world.m_8055_(pos)) ? Blocks.f_49992_.m_49966_() : Blocks.f_50016_.m_49966_()), "532e4641-5a6b-4663-8fbb-c4dc67983899", new Color(220, 170, 70)),
		SNOW((world, pos) -> {
			BlockState state = world.m_8055_(pos);
			BlockState snow = Blocks.f_50125_.m_49966_();
			// An existing snow layer gets a default snow state with its layer value raised by one;
			// if building that state throws, the catch falls back to the default state of
			// Blocks.f_50016_.
			if (state.m_60734_() instanceof SnowLayerBlock)
			{
				IntegerProperty property = SnowLayerBlock.f_56581_;
				try
				{
					return Pair.of(pos, snow.m_61124_(property, state.m_61143_(property) + 1));
				}
				catch (Exception e)
				{
					return Pair.of(pos, Blocks.f_50016_.m_49966_());
				}
			}
			else
			{
				// Elsewhere snow is chosen only if the block below passes m_60783_ for its up face
				// and the target is replaceable.
				BlockPos down = pos.m_7495_();
				return Pair.of(pos, world.m_8055_(down).m_60783_(world, down, Direction.UP) && AVACommonUtil.isReplaceable(state) ? snow : Blocks.f_50016_.m_49966_());
			}
		}, "04dd7e98-d1b6-4483-9d77-c1efa558bb5b", new Color(245, 255, 255));

		private final String name;
		private final BiFunction<Level, BlockPos, Pair<BlockPos, BlockState>> filler;
		private final UUID speedModifier;
		private final Color color;

		Types(BiFunction<Level, BlockPos, Pair<BlockPos, BlockState>> filler, String speedModifier, Color color)
		{
			this.color = color;
			// SAND gives "sand", the string Weather.write() stores and fromName matches.
			this.name = name().toLowerCase(Locale.ROOT);
			this.filler = filler;
			this.speedModifier = UUID.fromString(speedModifier);
		}

		public static Optional<Types> fromName(String name)
		{
			// The input is lowercased, so "SAND" and "sand" both find SAND; a null name throws
			// NullPointerException.
			return Arrays.stream(values()).filter((type) -> type.getName().equals(name.toLowerCase())).findFirst();
		}

		public String getName()
		{
			return name;
		}

		public UUID getSpeedModifierUUID()
		{
			return speedModifier;
		}

		public Color getColor()
		{
			return color;
		}

		public void fill(Level world, BlockPos pos)
		{
			Pair<BlockPos, BlockState> pair = filler.apply(world, pos);
			BlockState state = pair.getB();
			// Returns without writing when m_60795_ is true for the state; otherwise the state is
			// set at the filler's returned position with flag 3.
			if (state.m_60795_())
				return;
			world.m_7731_(pair.getA(), state, 3);
		}
	}
}
