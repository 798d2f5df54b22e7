package dev.ryanhcode.sable.physics.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Reads every {@code data/<namespace>/<directory>/*.json} file of the server's data packs. Each file is an object
 * whose entries are keyed by an id (a block or a dimension). For one file id the top pack's file is read; files are
 * read in id order and a later entry replaces an earlier one for the same id. A file or an entry that cannot be read
 * is logged and skipped. Each reload replaces all that was held.
 *
 * @param <T> the value of an entry
 */
public abstract class SableDataReloadListener<T> implements class_3302 {

    private final String directory;
    private Map<class_2960, T> values = Map.of();
    private JsonObject entries = new JsonObject();

    protected SableDataReloadListener(final String directory) {
        this.directory = directory;
    }

    /**
     * Reads one entry's value; throws on a malformed entry
     */
    protected abstract T parse(JsonObject entry);

    @Override
    public CompletableFuture<Void> method_25931(final class_3302.class_4045 synchronizer, final class_3300 manager, final class_3695 prepareProfiler, final class_3695 applyProfiler, final Executor prepareExecutor, final Executor applyExecutor) {
        return CompletableFuture.supplyAsync(() -> this.read(manager), prepareExecutor)
                .thenCompose(synchronizer::method_18352)
                .thenAcceptAsync(this::accept, applyExecutor);
    }

    private JsonObject read(final class_3300 manager) {
        final JsonObject entries = new JsonObject();
        final Map<class_2960, class_3298> files = new TreeMap<>(manager.method_14488(this.directory, id -> id.method_12832().endsWith(".json")));
        for (final Map.Entry<class_2960, class_3298> file : files.entrySet()) {
            try (final Reader reader = new InputStreamReader(file.getValue().method_14482(), StandardCharsets.UTF_8)) {
                for (final Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    entries.add(entry.getKey(), entry.getValue());
                }
            } catch (final IOException | RuntimeException e) {
                Sable.LOGGER.error("Skipping malformed data file {}", file.getKey(), e);
            }
        }
        return entries;
    }

    /**
     * Replaces what this holds with the given entries, skipping those that cannot be read.
     */
    public void accept(final JsonObject entries) {
        final Map<class_2960, T> values = new HashMap<>();
        final JsonObject accepted = new JsonObject();
        for (final Map.Entry<String, JsonElement> entry : entries.entrySet()) {
            try {
                values.put(class_2960.method_60654(entry.getKey()), this.parse(entry.getValue().getAsJsonObject()));
                accepted.add(entry.getKey(), entry.getValue());
            } catch (final RuntimeException e) {
                Sable.LOGGER.error("Skipping malformed entry {} in {}", entry.getKey(), this.directory, e);
            }
        }
        this.values = Map.copyOf(values);
        this.entries = accepted;
    }

    /**
     * The entries this holds, as read; {@link #accept} of them gives the same values
     */
    public JsonObject getEntries() {
        return this.entries.deepCopy();
    }

    protected T get(final class_2960 id, final T fallback) {
        return this.values.getOrDefault(id, fallback);
    }
}
