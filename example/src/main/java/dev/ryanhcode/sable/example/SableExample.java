package dev.ryanhcode.sable.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.server.MinecraftServer;

/**
 * Plays the host's part around the mod: the server and its overworld, the entrypoints that
 * fabric.mod.json names, and the events Fabric fires; then runs the server commands read from
 * standard input, one second of ticks each.
 */
public final class SableExample {

    public static void main(final String[] args) throws Exception {
        // The example's folder: the first argument, else the working directory
        final Path folder = Path.of(args.length > 0 ? args[0] : "").toAbsolutePath();
        // The mod's own resources are its data pack, under the example's folder as a second one
        final MinecraftServer server = new MinecraftServer(folder.resolve("run"), List.of(modResources(), folder));
        final class_3218 overworld = server.method_30002();

        final JsonObject modJson;
        try (final Reader reader = new InputStreamReader(SableExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (final var entrypoint : modJson.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }

        final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25420);
        ResourceManagerHelper.get(class_3264.field_14190).reload(server.method_34864());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

        final class_3222 player = new class_3222(server, overworld, new GameProfile(UUID.randomUUID(), "Player"));
        server.method_3760().method_14570(null, player, null);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.getSender(player.field_13987), server);
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);

        System.out.println("Sable example: server started; type a command (e.g. sable place example:raft)");
        final BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            final String command = line.strip().replaceFirst("^/", "");
            if (command.isEmpty()) {
                continue;
            }
            final class_2168 source = new class_2168(server, overworld, new class_243(0.5, 64, 0.5), player);
            try {
                dispatcher.execute(command, source);
            } catch (final CommandSyntaxException e) {
                source.method_9213(net.minecraft.class_2561.method_43470(e.getMessage()));
            }
            for (int tick = 0; tick < 20; tick++) {
                server.method_3748(() -> true);
            }
            System.out.println("> " + command + ": " + String.join("; ", source.getMessages()));
        }

        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        server.method_3747(false);
    }

    /**
     * The root of the mod's resources, as a folder or inside its jar
     */
    private static Path modResources() throws Exception {
        final URI uri = SableExample.class.getResource("/fabric.mod.json").toURI();
        if ("jar".equals(uri.getScheme())) {
            return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
        }
        return Path.of(uri).getParent();
    }
}
