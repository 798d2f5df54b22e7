/*
 * Tests how data packs feed the three physics data sets: block properties, dimension physics and
 * floating materials. SableTestStart.server loads the given packs, and the test then reads the
 * loaders' shared INSTANCE objects. A pack can override a block and add a dimension. A later pack
 * replaces an earlier one's file with the same path. A malformed file or entry is logged and
 * skipped. Starting again without packs restores the built-in values.
 */
package dev.ryanhcode.sable.physics.config;

import com.google.gson.JsonObject;

import dev.ryanhcode.sable.SableTestStart;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockProperties;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertiesDefinitionLoader;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;

import net.minecraft.class_2246;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PhysicsDataReloadTest {

    /**
     * The dimension the pack adds; entries are keyed by its string form, moonpack:moon.
     */
    private static final class_2960 MOON = class_2960.method_60655("moonpack", "moon");

    @TempDir
    Path run;

    private static PhysicsBlockProperties stone() {
        // Reads what the loader currently resolves for field_10340, so each call reflects the
        // latest reload.
        return PhysicsBlockPropertiesDefinitionLoader.INSTANCE.getProperties(class_2246.field_10340);
    }

    /** What the action wrote to the log. */
    private static String logOf(final Runnable action) {
        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Auto-flush pushes each write into the buffer right away; only output sent through
        // System.err while the action runs is captured.
        System.setErr(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            // Restoring in finally puts stderr back even if the action throws.
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    void reloadWithDataPackOverridesBlockAndAddsDimensionSkippingMalformedFile() {
        // Each path starts with a namespace, then sable/<kind>/; broken.json is cut off mid-object
        // and so cannot be parsed.
        final Path pack = SableTestStart.pack(this.run, "moonpack", Map.of(
                "moonpack/sable/block_properties/stone.json", "{\"minecraft:stone\": {\"mass\": 5.0, \"friction\": 0.9}}",
                "moonpack/sable/dimension_physics/moon.json", "{\"moonpack:moon\": {\"gravity\": -1.62}}",
                "moonpack/sable/floating_materials/broken.json", "{\"minecraft:stone\": "));

        final String log = logOf(() -> SableTestStart.server(this.run, pack));

        // Both mass 5.0 and friction 0.9 come from the pack's stone.json.
        assertEquals(new PhysicsBlockProperties(5.0, 0.9), stone());
        assertEquals(-1.62, DimensionPhysicsData.ReloadListener.INSTANCE.getEntries().getAsJsonObject(MOON.toString()).get("gravity").getAsDouble());
        // The log names the bad file as namespace:path, here
        // moonpack:sable/floating_materials/broken.json.
        assertTrue(log.contains("moonpack:sable/floating_materials/broken.json"), log);
        // The broken file is skipped without emptying the set: the oak_planks entry still loads.
        assertTrue(FloatingBlockMaterialDataHandler.ReloadListener.INSTANCE.getEntries().has("minecraft:oak_planks"));

        // The next reload without the pack replaces what the pack gave.
        SableTestStart.server(this.run.resolve("again"));
        // 2.6 is the mass stone has when no pack overrides it.
        assertEquals(2.6, stone().mass());
        assertFalse(DimensionPhysicsData.ReloadListener.INSTANCE.getEntries().has(MOON.toString()));
    }

    @Test
    void laterPackOverridesSameFileAndLaterFileOverridesSameEntry() {
        final Path low = SableTestStart.pack(this.run, "low", Map.of(
                "sable/sable/block_properties/blocks.json", "{\"minecraft:stone\": {\"mass\": 3.0}, \"minecraft:dirt\": {\"mass\": 1.5}}"));
        final Path high = SableTestStart.pack(this.run, "high", Map.of(
                "sable/sable/block_properties/blocks.json", "{\"minecraft:stone\": {\"mass\": 4.0}}",
                "zzz/sable/block_properties/last.json", "{\"minecraft:dirt\": {\"friction\": 0.1}}"));

        SableTestStart.server(this.run, low, high);

        // The high pack's file replaces the low one, so stone has mass 4.0. The friction it leaves
        // out falls back to DEFAULT, not to stone's built-in value.
        assertEquals(new PhysicsBlockProperties(4.0, PhysicsBlockProperties.DEFAULT.friction()), stone());
        // Dirt's mass 1.5 is gone with the replaced file; only last.json's friction entry is left,
        // exactly as written.
        assertEquals("{\"friction\":0.1}", PhysicsBlockPropertiesDefinitionLoader.INSTANCE.getEntries().get("minecraft:dirt").toString());
        // A block with no entry in any pack resolves to DEFAULT.
        assertEquals(PhysicsBlockProperties.DEFAULT, PhysicsBlockPropertiesDefinitionLoader.INSTANCE.getProperties(class_2246.field_10124));
    }

    @Test
    void malformedEntryIsLoggedAndSkipped() {
        final Path pack = SableTestStart.pack(this.run, "bad", Map.of(
                "bad/sable/block_properties/bad.json", "{\"minecraft:sand\": {\"mass\": \"heavy\"}, \"minecraft:dirt\": {\"mass\": -1}, \"minecraft:gravel\": {\"mass\": 1.8}}"));

        final String log = logOf(() -> SableTestStart.server(this.run, pack));

        final JsonObject entries = PhysicsBlockPropertiesDefinitionLoader.INSTANCE.getEntries();
        assertEquals(1.8, entries.getAsJsonObject("minecraft:gravel").get("mass").getAsDouble());
        assertFalse(entries.has("minecraft:sand") || entries.has("minecraft:dirt"));
        // Rejected entries leave stone at its built-in 2.6.
        assertEquals(2.6, stone().mass());
        assertTrue(log.contains("minecraft:sand") && log.contains("minecraft:dirt"), log);
    }
}
