/*
 * Starts a server whose data packs are the mod's own resources and the example folder, then runs
 * every main and client entrypoint listed in the mod's descriptor. It fires Fabric's command,
 * reload and start events, then connects one player to its client and fires the join and data sync
 * events. Each line read from standard input is run as a command by that player at (0.5, 64, 0.5),
 * followed by twenty server ticks. It then prints the command's messages and the sub-levels the
 * client holds. At end of input it shuts down in reverse order.
 */
package dev.ryanhcode.sable.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ryanhcode.sable.api.sublevel.ClientSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3dc;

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
        // Every command source below runs in this level, and the player is placed in it.
        final class_3218 overworld = server.method_30002();

        final JsonObject modJson;
        // This is the same descriptor that modResources locates to find the resource root.
        try (final Reader reader = new InputStreamReader(SableExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // All main entrypoints run before any client entrypoint, in the order the array lists
        // them; each named class needs a no-argument constructor.
        for (final var entrypoint : modJson.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (final var entrypoint : modJson.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }

        // The dispatcher is filled once, here, and serves every command read below.
        final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25420);
        // The reload comes after command registration and before the start event, so
        // resource-driven content exists when start handlers run.
        ResourceManagerHelper.get(class_3264.field_14190).reload(server.method_34864());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

        // A new random id each run, so nothing from an earlier run is tied to this player.
        final class_3222 player = new class_3222(server, overworld, new GameProfile(UUID.randomUUID(), "Player"));
        // The player's game client, connected over the loopback before the player joins
        final class_310 client = new class_310();
        // The client level must exist before the client player, which is built on it.
        client.field_1687 = new class_638(class_1937.field_25179);
        client.field_1724 = new class_746(client.field_1687, player.method_7334());
        ClientPlayNetworking.connect(player, client, client.field_1724);
        server.method_3760().method_14570(null, player, null);
        // Join handlers receive this player's connection and a sender bound to it.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.getSender(player.field_13987), server);
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);

        System.out.println("Sable example: server started; type a command (e.g. sable place example:raft)");
        final BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            // Stripping comes before the slash is dropped, so "  /sable place x" becomes "sable
            // place x"; only one leading slash goes, so "//x" becomes "/x".
            final String command = line.strip().replaceFirst("^/", "");
            // Blank lines neither run a command nor tick the server.
            if (command.isEmpty()) {
                continue;
            }
            // A fresh source for each command, so the messages printed below belong to this
            // command alone.
            final class_2168 source = new class_2168(server, overworld, new class_243(0.5, 64, 0.5), player);
            try {
                dispatcher.execute(command, source);
            } catch (final CommandSyntaxException e) {
                // Syntax errors become a message on the source and are printed like any reply; any
                // other exception ends main.
                source.method_9213(net.minecraft.class_2561.method_43470(e.getMessage()));
            }
            // The ticks run whether or not the command succeeded, so its effects can reach the
            // client before the printout.
            for (int tick = 0; tick < 20; tick++) {
                server.method_3748(() -> true);
            }
            System.out.println("> " + command + ": " + String.join("; ", source.getMessages()));
            System.out.println("  client: " + describe(client.field_1687));
        }

        // The client disconnects first, then the server-side disconnect and stopping events fire,
        // and the server stops last.
        ClientPlayNetworking.disconnect();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        server.method_3747(false);
    }

    /**
     * What the client holds: each sub-level's id, pose position and the non-air blocks in its plot
     */
    private static String describe(final class_638 level) {
        final List<String> subLevels = new ArrayList<>();
        for (final ClientSubLevel subLevel : SubLevelContainer.<ClientSubLevelContainer>getContainer(level).getAllSubLevels()) {
            final BoundingBox3ic bounds = subLevel.getPlot().getBoundingBox();
            int blocks = 0;
            // An empty plot is not scanned, so its sub-level reports 0 blocks.
            if (!subLevel.getPlot().isEmpty()) {
                for (final class_2338 pos : class_2338.method_10094(bounds.minX(), bounds.minY(), bounds.minZ(), bounds.maxX(), bounds.maxY(), bounds.maxZ())) {
                    // Only positions whose state is not air add to the count.
                    blocks += level.method_8320(pos).method_26215() ? 0 : 1;
                }
            }
            final Vector3dc position = subLevel.logicalPose().position();
            // The %.8s format keeps the first eight characters of the id, the leading hex group of
            // a UUID string. The %.2f format prints the position to two places, so 3.14159 becomes
            // "3.14".
            subLevels.add(String.format("%.8s at (%.2f, %.2f, %.2f), %d blocks", subLevel.getUniqueId(), position.x(), position.y(), position.z(), blocks));
        }
        // With nothing on the client this prints "0 sub-level(s) []".
        return subLevels.size() + " sub-level(s) " + subLevels;
    }

    /**
     * The root of the mod's resources, as a folder or inside its jar
     */
    private static Path modResources() throws Exception {
        final URI uri = SableExample.class.getResource("/fabric.mod.json").toURI();
        // Run from a jar, the descriptor's URI has the jar scheme and its folder cannot be
        // addressed as a plain path.
        if ("jar".equals(uri.getScheme())) {
            // The jar's file system is left open, so the returned root stays readable while the
            // server uses it as a data pack.
            return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
        }
        // Run from a folder, the descriptor's parent is the resource root.
        return Path.of(uri).getParent();
    }
}
