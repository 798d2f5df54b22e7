// Stand-in for Minecraft 1.21.1's net.minecraft.world.PersistentStateManager (intermediary class_26): only the members this mod calls.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/** Keeps a level's saved data by id, read from and written to {@code <id>.dat} (gzipped NBT) in its folder. */
public class class_26 {
    private final Map<String, class_18> loadedStates = new HashMap<>();
    private final Path directory;
    private final class_7225.class_7874 registries;

    public class_26(final Path directory, final class_7225.class_7874 registries) {
        this.directory = directory;
        this.registries = registries;
    }

    /** The state with the id: the one held, else the saved one, else a new one. */
    public <T extends class_18> T method_17924(final class_18.class_8645<T> type, final String id) {
        final T state = this.method_20786(type, id);
        if (state != null) {
            return state;
        }
        final T created = type.constructor().get();
        this.method_123(id, created);
        return created;
    }

    /** The state with the id, held or saved, or null. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(final class_18.class_8645<T> type, final String id) {
        final class_18 held = this.loadedStates.get(id);
        if (held != null) {
            return (T) held;
        }
        final Path file = this.file(id);
        if (!Files.exists(file)) {
            return null;
        }
        try (final InputStream stream = Files.newInputStream(file)) {
            final class_2487 nbt = class_2507.method_10629(stream, class_2505.method_53899(Long.MAX_VALUE));
            final T state = type.deserializer().apply(nbt.method_10562("data"), this.registries);
            this.method_123(id, state);
            return state;
        } catch (final IOException e) {
            throw new UncheckedIOException("Could not read saved data " + file, e);
        }
    }

    public void method_123(final String id, final class_18 state) {
        this.loadedStates.put(id, state);
    }

    /** Writes every state marked dirty and marks it clean. */
    public void method_125() {
        for (final Map.Entry<String, class_18> entry : this.loadedStates.entrySet()) {
            final class_18 state = entry.getValue();
            if (!state.method_79()) {
                continue;
            }
            final class_2487 nbt = new class_2487();
            nbt.method_10566("data", state.method_75(new class_2487(), this.registries));
            final Path file = this.file(entry.getKey());
            try {
                Files.createDirectories(this.directory);
                try (final OutputStream stream = Files.newOutputStream(file)) {
                    class_2507.method_10634(nbt, stream);
                }
            } catch (final IOException e) {
                throw new UncheckedIOException("Could not save data " + file, e);
            }
            state.method_78(false);
        }
    }

    private Path file(final String id) {
        return this.directory.resolve(id + ".dat");
    }
}
