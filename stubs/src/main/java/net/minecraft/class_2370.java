// Stand-in for Minecraft 1.21.1's net.minecraft.registry.SimpleRegistry (intermediary class_2370): a registry kept in maps.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(final class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** Adds a value under the key; an id may be added once. */
    public class_6880.class_6883<T> method_10272(final class_5321<T> key, final T value) {
        // Unlike vanilla, which throws once the registry is frozen and gives each entry an integer
        // raw id, this stub has no frozen state and assigns no raw ids, so adding always succeeds
        // for new ids and values.
        if (this.byId.containsKey(key.method_29177()) || this.byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry " + this.key);
        }
        final class_6880.class_6883<T> entry = new class_6880.class_6883<>(key, value);
        this.byId.put(key.method_29177(), entry);
        this.byValue.put(value, entry);
        return entry;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return this.key;
    }

    @Override
    public T method_10223(final class_2960 id) {
        final class_6880.class_6883<T> entry = this.byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public class_2960 method_10221(final T value) {
        final class_6880.class_6883<T> entry = this.byValue.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    @Override
    public boolean method_10250(final class_2960 id) {
        return this.byId.containsKey(id);
    }

    @Override
    public Set<class_2960> method_10235() {
        // This stub returns a copy, which later additions do not change; vanilla returns an
        // unmodifiable live view of its ids.
        return Set.copyOf(this.byId.keySet());
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(final class_5321<T> key) {
        return key.method_31163(this.key) ? Optional.ofNullable(this.byId.get(key.method_29177())) : Optional.empty();
    }

    @Override
    public class_6880<T> method_47983(final T value) {
        final class_6880.class_6883<T> entry = this.byValue.get(value);
        if (entry == null) {
            throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + this.key);
        }
        return entry;
    }

    @Override
    public void method_40257(final Map<class_6862<T>, List<class_6880<T>>> tags) {
        final Map<class_6880.class_6883<T>, List<class_6862<T>>> tagsOf = new IdentityHashMap<>();
        for (final Map.Entry<class_6862<T>, List<class_6880<T>>> tag : tags.entrySet()) {
            for (final class_6880<T> member : tag.getValue()) {
                tagsOf.computeIfAbsent((class_6880.class_6883<T>) member, m -> new ArrayList<>()).add(tag.getKey());
            }
        }
        for (final class_6880.class_6883<T> entry : this.byId.values()) {
            entry.method_40235(tagsOf.getOrDefault(entry, List.of()));
        }
    }

    @Override
    public class_7225<T> method_46771() {
        return new class_7225<>() {
            @Override
            public Optional<class_6880.class_6883<T>> method_46746(final class_5321<T> key) {
                return class_2370.this.method_40264(key);
            }

            @Override
            public Stream<class_6880.class_6883<T>> method_42017() {
                return class_2370.this.byId.values().stream();
            }
        };
    }

    @Override
    public Iterator<T> iterator() {
        return this.byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + this.key.method_29177() + "]";
    }
}
