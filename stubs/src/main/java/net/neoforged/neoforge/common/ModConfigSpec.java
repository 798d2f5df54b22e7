// Stand-in for NeoForge's ModConfigSpec: config values built by path, each holding its default until set.
package net.neoforged.neoforge.common;

import net.neoforged.fml.config.IConfigSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Values gather under the pushed path and start at their defaults; no file is read or written.
 */
public final class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(final List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comments and translation keys are dropped here, where NeoForge keeps them for the config
         * file.
         */
        public Builder comment(final String... comment) {
            return this;
        }

        public Builder translation(final String translationKey) {
            return this;
        }

        public Builder push(final String path) {
            this.currentPath.add(path);
            return this;
        }

        public Builder pop() {
            this.currentPath.removeLast();
            return this;
        }

        public BooleanValue define(final String path, final boolean defaultValue) {
            return this.add(new BooleanValue(this.path(path), defaultValue));
        }

        /**
         * Min and max are ignored in both overloads; NeoForge checks values against the range.
         */
        public IntValue defineInRange(final String path, final int defaultValue, final int min, final int max) {
            return this.add(new IntValue(this.path(path), defaultValue));
        }

        public DoubleValue defineInRange(final String path, final double defaultValue, final double min, final double max) {
            return this.add(new DoubleValue(this.path(path), defaultValue));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(this.values);
        }

        private List<String> path(final String path) {
            final List<String> result = new ArrayList<>(this.currentPath);
            result.add(path);
            return List.copyOf(result);
        }

        private <V extends ConfigValue<?>> V add(final V value) {
            this.values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private T value;

        ConfigValue(final List<String> path, final T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public List<String> getPath() {
            return this.path;
        }

        /**
         * Gives the default before any set, where NeoForge throws until its config is loaded.
         */
        @Override
        public T get() {
            return this.value;
        }

        public void set(final T value) {
            this.value = value;
        }

        /** Keeps what set gave; the stand-in has no config file, its values live in memory only. */
        public void save() {
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(final List<String> path, final boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(final List<String> path, final int defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(final List<String> path, final double defaultValue) {
            super(path, defaultValue);
        }
    }
}
