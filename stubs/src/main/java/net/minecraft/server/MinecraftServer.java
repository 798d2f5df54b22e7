// Stand-in for Minecraft 1.21.1's MinecraftServer: only the members this mod calls.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
    public Path method_3831() { return this.runDirectory; }

    /** A path in the world folder, {@code <run directory>/world}. */
    public Path method_27050(final net.minecraft.class_5218 path) { return this.runDirectory.resolve("world").resolve(path.method_27423()).normalize(); }

    /** The address set to listen on; the stand-in, like an integrated server, has none. */
    public String method_3819() { return null; }

    /** Ticks every level, then fires Fabric's end-of-server-tick event. */
    public void method_3748(final BooleanSupplier shouldKeepTicking) {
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
     * Reads {@code data/<namespace>/tags/<registry>/<tag>.json} ({@code values}: a list of ids) and
     * gives the registry its tags. Ids the stand-in registries lack are left out.
     */
    private <T> void loadTags(final class_2378<T> registry) {
        final String directory = "tags/" + registry.method_30517().method_29177().method_12832();
        final Map<class_6862<T>, List<class_6880<T>>> tags = new HashMap<>();
        for (final Map.Entry<class_2960, List<class_3298>> file : this.resourceManager.method_41265(directory, id -> id.method_12832().endsWith(".json")).entrySet()) {
            final String path = file.getKey().method_12832();
            final List<class_6880<T>> members = tags.computeIfAbsent(class_6862.method_40092(registry.method_30517(), class_2960.method_60655(file.getKey().method_12836(), path.substring(directory.length() + 1, path.length() - ".json".length()))), key -> new ArrayList<>());
            for (final class_3298 resource : file.getValue()) {
                try (final Reader reader = resource.method_43039()) {
                    for (final JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        final T member = registry.method_10223(class_2960.method_60654(value.getAsString()));
                        if (member != null) {
                            members.add(registry.method_47983(member));
                        }
                    }
                } catch (final IOException e) {
                    throw new UncheckedIOException("Could not read tag file " + file.getKey(), e);
                }
            }
        }
        registry.method_40257(tags);
    }
}
