// Stand-in for Minecraft 1.21.1's net.minecraft.registry.RegistryKey (intermediary class_5321): only the members this mod calls.
package net.minecraft;

import java.util.Objects;

public final class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(final class_2960 registry, final class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(final class_5321<? extends class_2378<T>> registry, final class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    public static <T> class_5321<class_2378<T>> method_29180(final class_2960 registry) {
        return new class_5321<>(ROOT, registry);
    }

    /** The id of the entry. */
    public class_2960 method_29177() {
        return this.value;
    }

    /** The id of the registry the entry is in. */
    public class_2960 method_41185() {
        return this.registry;
    }

    public boolean method_31163(final class_5321<? extends class_2378<?>> registry) {
        return this.registry.equals(registry.method_29177());
    }

    /**
     * Keys are compared by their two ids here, and each factory call makes a new object, whereas
     * the game interns keys so that equal keys are one instance.
     */
    @Override
    public boolean equals(final Object o) {
        return o instanceof final class_5321<?> other && this.registry.equals(other.registry) && this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.registry, this.value);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registry + " / " + this.value + "]";
    }
}
