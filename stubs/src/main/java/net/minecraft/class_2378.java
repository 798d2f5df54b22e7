// Stand-in for Minecraft 1.21.1's net.minecraft.registry.Registry (intermediary class_2378): only the members this mod calls.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();

    /** The value with the id, or null. */
    T method_10223(class_2960 id);

    /** The id of the value, or null when it is not registered. */
    class_2960 method_10221(T value);

    boolean method_10250(class_2960 id);

    Set<class_2960> method_10235();

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    /** The entry of a registered value. */
    class_6880<T> method_47983(T value);

    /** Replaces every tag of this registry with the given members. */
    void method_40257(Map<class_6862<T>, List<class_6880<T>>> tags);

    class_7225<T> method_46771();

    static <V, T extends V> T method_10230(final class_2378<V> registry, final class_2960 id, final T value) {
        method_47985(registry, id, value);
        return value;
    }

    static <T> class_6880.class_6883<T> method_47985(final class_2378<T> registry, final class_2960 id, final T value) {
        return ((class_2370<T>) registry).method_10272(class_5321.method_29179(registry.method_30517(), id), value);
    }
}
