// Stand-in for the loader.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    /** Each value takes the file's value when valid there, else its default. */
    public void load(UnmodifiableConfig file) {
        for (ConfigValue<?> value : values) value.load(file.get(value.path));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder comment(String comment) { return this; }
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public ForgeConfigSpec build() { return spec; }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return new IntValue(this, name, def, v -> v instanceof Integer i && i >= min && i <= max);
        }

        public BooleanValue define(String name, boolean def) { return new BooleanValue(this, name, def, v -> v instanceof Boolean); }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(Builder builder, String name, T def, Predicate<Object> valid) {
            path = new ArrayList<>(builder.path);
            path.add(name);
            this.def = value = def;
            this.valid = valid;
            builder.spec.values.add(this);
        }

        /**
         * Before load this gives the default, where Forge throws IllegalStateException.
         */
        public T get() { return value; }

        /**
         * A bad or absent value falls back to the default in memory only, while Forge corrects the
         * file and saves it.
         */
        @SuppressWarnings("unchecked")
        void load(Object found) { value = valid.test(found) ? (T) found : def; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int def, Predicate<Object> valid) { super(builder, name, def, valid); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean def, Predicate<Object> valid) { super(builder, name, def, valid); }
    }
}
