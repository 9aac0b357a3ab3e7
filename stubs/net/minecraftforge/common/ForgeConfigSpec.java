// Stand-in for the mod loader (host): a config spec whose values are held in memory, starting at their defaults.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec
{
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values)
    {
        this.values = values;
    }

    public Map<String, ConfigValue<?>> getValues()
    {
        return values;
    }

    public static class Builder
    {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /** Comment lines for the next value defined; no config file is written here. */
        public Builder comment(String... lines)
        {
            return this;
        }

        private <V extends ConfigValue<?>> V add(String path, V value)
        {
            values.put(path, value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue)
        {
            return add(path, new ConfigValue<>(path, defaultValue));
        }

        public BooleanValue define(String path, boolean defaultValue)
        {
            return add(path, new BooleanValue(path, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max)
        {
            return add(path, new IntValue(path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max)
        {
            return add(path, new DoubleValue(path, defaultValue, min, max));
        }

        public ForgeConfigSpec build()
        {
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer)
        {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }
    }

    public static class ConfigValue<T>
    {
        private final String path;
        private final T defaultValue;
        private T value;

        ConfigValue(String path, T defaultValue)
        {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public String getPath()
        {
            return path;
        }

        public T getDefault()
        {
            return defaultValue;
        }

        public T get()
        {
            return value;
        }

        public void set(T value)
        {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean>
    {
        BooleanValue(String path, boolean defaultValue)
        {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer>
    {
        /**
         * min and max are dropped in this stub, as they are in DoubleValue, so no range is ever
         * checked; Forge keeps them and corrects a loaded value that falls outside the range.
         */
        IntValue(String path, int defaultValue, int min, int max)
        {
            super(path, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double>
    {
        DoubleValue(String path, double defaultValue, double min, double max)
        {
            super(path, defaultValue);
        }
    }
}
