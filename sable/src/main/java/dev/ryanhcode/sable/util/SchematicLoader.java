/*
 * Loads a schematic file from the server's resources and rebuilds it into a class_3499 template,
 * or lists all the schematic files that exist. loadSchematic works synchronously on the calling
 * thread. getSchematics scans on a separate executor and returns a future.
 */
package dev.ryanhcode.sable.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_156;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3298;
import net.minecraft.class_3499;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class SchematicLoader {


    public static @Nullable class_3499 loadSchematic(final class_3218 level, final class_2960 location) {
        final String namespace = location.method_12836();
        // The location gets a folder prefix and a file suffix, so "ns:tower" resolves to
        // "ns:schematics/tower.nbt". Callers pass the bare name.
        final String path = "schematics/" + location.method_12832() + ".nbt";

        final class_2960 schematicLocation = class_2960.method_60655(namespace, path);
        final Optional<class_3298> option = level.method_8503().method_34864().method_14486(schematicLocation);

        // A missing resource gives null, the same result as a read failure below.
        if (option.isEmpty()) {
            return null;
        }

        final class_3298 resource = option.get();

        // The try-with-resources block closes the stream once the template is filled. Only an
        // IOException is turned into null. Other exceptions propagate to the caller.
        try (final InputStream stream = resource.method_14482()) {
            final class_3499 template = new class_3499();
            final class_2487 nbt = class_2507.method_10629(stream, class_2505.method_53899(0x20000000L));
            template.method_15183(level.method_45448(class_7924.field_41254), nbt);
            return template;

        } catch (IOException e) {
            return null;
        }
    }

    public static CompletableFuture<Set<class_2960>> getSchematics(final MinecraftServer server) {
        // The keys are full resource locations that keep the "schematics/" prefix and the ".nbt"
        // suffix the filter tests for. loadSchematic adds both parts itself.
        return CompletableFuture.supplyAsync(() -> server.method_34864().method_14488("schematics", path -> path.method_12832().endsWith(".nbt")).keySet(), class_156.method_18349());
    }
}
