// Stand-in for Minecraft 1.21.1's MinecraftServer: only the members this mod calls.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * A server with an overworld, its players and its data packs. It ticks when told to; its saved
 * data is kept under {@code <run directory>/world}.
 */
public class MinecraftServer {
    private final Path runDirectory;
    private final class_3300 resourceManager;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private int ticks;
    private boolean running = true;

    /**
     * Makes the server and its overworld and loads the tags of every registry from the data pack
     * folders (lowest first; each holds {@code data/<namespace>/...}).
     */
    public MinecraftServer(final Path runDirectory, final List<Path> dataPacks) {
        this.runDirectory = runDirectory;
        this.resourceManager = new class_3300(dataPacks);
        for (final class_2378<?> registry : class_7923.field_41167) {
            this.loadTags(registry);
        }
        this.worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        this.playerManager = new class_3324(this);
    }

    public class_3300 method_34864() { return this.resourceManager; }
    public class_3324 method_3760() { return this.playerManager; }
    public class_3218 method_30002() { return this.worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(final class_5321<class_1937> key) { return this.worlds.get(key); }
    public Iterable<class_3218> method_3738() { return this.worlds.values(); }
    public int method_3780() { return this.ticks; }
    public boolean method_3806() { return this.running; }
    public Path method_3831() { return this.runDirectory; }

    /** A path in the world folder, {@code <run directory>/world}. */
    public Path method_27050(final net.minecraft.class_5218 path) { return this.runDirectory.resolve("world").resolve(path.method_27423()).normalize(); }

    /** The address set to listen on; the stand-in, like an integrated server, has none. */
    public String method_3819() { return null; }

    /** Ticks every level, then fires Fabric's end-of-server-tick event. */
    public void method_3748(final BooleanSupplier shouldKeepTicking) {
        this.ticks++;
        for (final class_3218 world : this.worlds.values()) {
            world.method_18765(shouldKeepTicking);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Writes the changed saved data of every level, then fires Fabric's after-save event. */
    public boolean method_3723(final boolean suppressLogs, final boolean flush, final boolean force) {
        for (final class_3218 world : this.worlds.values()) {
            world.method_17983().method_125();
        }
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.AFTER_SAVE.invoker().onAfterSave(this, flush, force);
        return true;
    }

    /** Saves and stops. */
    public void method_3747(final boolean waitForShutdown) {
        this.method_3723(false, true, true);
        this.running = false;
    }

    /**
     * Reads {@code data/<namespace>/tags/<registry>/<tag>.json} ({@code values}: ids, {@code #tag}
     * references or {@code {"id": ..}} objects; {@code replace} drops what lower packs gave) and
     * gives the registry its tags. Ids the stand-in registries lack are left out.
     */
    private <T> void loadTags(final class_2378<T> registry) {
        final String directory = "tags/" + registry.method_30517().method_29177().method_12832();
        final Map<class_2960, List<String>> entries = new HashMap<>();
        for (final Map.Entry<class_2960, List<class_3298>> file : this.resourceManager.method_41265(directory, id -> id.method_12832().endsWith(".json")).entrySet()) {
            final String path = file.getKey().method_12832();
            final List<String> values = entries.computeIfAbsent(class_2960.method_60655(file.getKey().method_12836(), path.substring(directory.length() + 1, path.length() - ".json".length())), id -> new ArrayList<>());
            for (final class_3298 resource : file.getValue()) {
                try (final Reader reader = resource.method_43039()) {
                    final JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        values.clear();
                    }
                    for (final JsonElement value : json.getAsJsonArray("values")) {
                        values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
                    }
                } catch (final IOException e) {
                    throw new UncheckedIOException("Could not read tag file " + file.getKey(), e);
                }
            }
        }
        final Map<class_6862<T>, List<class_6880<T>>> tags = new HashMap<>();
        for (final class_2960 id : entries.keySet()) {
            this.resolveTag(registry, entries, id, tags, new HashSet<>());
        }
        registry.method_40257(tags);
    }

    private <T> List<class_6880<T>> resolveTag(final class_2378<T> registry, final Map<class_2960, List<String>> entries, final class_2960 id, final Map<class_6862<T>, List<class_6880<T>>> tags, final Set<class_2960> resolving) {
        final class_6862<T> key = class_6862.method_40092(registry.method_30517(), id);
        if (tags.containsKey(key)) {
            return tags.get(key);
        }
        if (!resolving.add(id)) {
            throw new IllegalStateException("Tag " + key + " refers to itself");
        }
        final Set<class_6880<T>> members = new LinkedHashSet<>();
        for (final String entry : entries.get(id)) {
            if (entry.startsWith("#")) {
                final class_2960 reference = class_2960.method_60654(entry.substring(1));
                if (entries.containsKey(reference)) {
                    members.addAll(this.resolveTag(registry, entries, reference, tags, resolving));
                }
            } else {
                final T value = registry.method_10223(class_2960.method_60654(entry));
                if (value != null) {
                    members.add(registry.method_47983(value));
                }
            }
        }
        final List<class_6880<T>> resolved = List.copyOf(members);
        tags.put(key, resolved);
        return resolved;
    }
}
