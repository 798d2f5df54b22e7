// Stand-in for Minecraft 1.21.1's net.minecraft.registry.entry.RegistryEntry (intermediary class_6880): only the members this mod calls.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    /** The value. */
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    Optional<class_5321<T>> method_40230();

    /** An entry of a registry: its key, value and the tags it is in. */
    public static class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        private Set<class_6862<T>> tags = Set.of();

        class_6883(final class_5321<T> key, final T value) {
            this.key = key;
            this.value = value;
        }

        public class_5321<T> method_40237() {
            return this.key;
        }

        @Override
        public T comp_349() {
            return this.value;
        }

        @Override
        public boolean method_40220(final class_6862<T> tag) {
            return this.tags.contains(tag);
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(this.key);
        }

        void method_40235(final Collection<class_6862<T>> tags) {
            this.tags = Set.copyOf(tags);
        }

        @Override
        public String toString() {
            return "Reference{" + this.key + "=" + this.value + "}";
        }
    }
}
