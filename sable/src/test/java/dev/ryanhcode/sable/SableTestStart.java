package dev.ryanhcode.sable;

import com.mojang.authlib.GameProfile;

import dev.ryanhcode.sable.fabric.SableFabric;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.server.MinecraftServer;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The host's part for tests: starts the mod once per JVM as the example does, and makes servers whose data packs
 * are the mod's own resources and then test folders.
 */
public final class SableTestStart {

    private static boolean started;

    private SableTestStart() {
    }

    /** Calls the mod's main entrypoint, once. */
    public static synchronized void start() {
        if (!started) {
            started = true;
            new SableFabric().onInitialize();
        }
    }

    /** A data pack folder under the run folder holding the given {@code data/}-relative files. */
    public static Path pack(final Path run, final String name, final Map<String, String> files) {
        final Path pack = run.resolve(name);
        try {
            for (final Map.Entry<String, String> file : files.entrySet()) {
                final Path path = pack.resolve("data").resolve(file.getKey());
                Files.createDirectories(path.getParent());
                Files.writeString(path, file.getValue());
            }
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
        return pack;
    }

    /** A server with the mod's data and then the given packs, its server data reloaded as Fabric does. */
    public static MinecraftServer server(final Path run, final Path... packs) {
        start();
        final List<Path> all = new ArrayList<>();
        try {
            all.add(Path.of(SableTestStart.class.getResource("/data/sable").toURI()).getParent().getParent());
        } catch (final URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        all.addAll(List.of(packs));
        final MinecraftServer server = new MinecraftServer(run, all);
        ResourceManagerHelper.get(class_3264.field_14190).reload(server.method_34864());
        return server;
    }

    /** Connects a new player to the server. */
    public static class_3222 join(final MinecraftServer server, final String name) {
        final class_3222 player = new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), name));
        server.method_3760().method_14570(null, player, null);
        return player;
    }
}
