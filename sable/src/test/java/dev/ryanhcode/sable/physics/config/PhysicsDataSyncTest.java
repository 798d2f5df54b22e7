/*
 * Tests that physics data reaches the client. Firing SYNC_DATA_PACK_CONTENTS for a player sends
 * the server's INSTANCE data sets, which the client then holds in the loaders' CLIENT objects.
 * This happens on join and again after a reload. assertClientHoldsServerValues compares the two
 * sides' entries for all three sets. The client receiver must be registered and the client
 * connected before the event fires.
 */
package dev.ryanhcode.sable.physics.config;

import dev.ryanhcode.sable.SableTestStart;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertiesDefinitionLoader;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2246;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class PhysicsDataSyncTest {

    @TempDir
    Path run;

    @AfterEach
    void disconnect() {
        // Disconnecting after each test keeps the client connection from carrying into the next
        // one.
        ClientPlayNetworking.disconnect();
    }

    private static void assertClientHoldsServerValues() {
        assertEquals(PhysicsBlockPropertiesDefinitionLoader.INSTANCE.getEntries(), PhysicsBlockPropertiesDefinitionLoader.CLIENT.getEntries());
        assertEquals(DimensionPhysicsData.ReloadListener.INSTANCE.getEntries(), DimensionPhysicsData.ReloadListener.CLIENT.getEntries());
        assertEquals(FloatingBlockMaterialDataHandler.ReloadListener.INSTANCE.getEntries(), FloatingBlockMaterialDataHandler.ReloadListener.CLIENT.getEntries());
    }

    @Test
    void joiningPlayerAndEveryPlayerAfterReloadGetTheThreeDataSets() {
        final Path pack = SableTestStart.pack(this.run, "pack", Map.of(
                "pack/sable/block_properties/stone.json", "{\"minecraft:stone\": {\"mass\": 7.0}}",
                "pack/sable/dimension_physics/moon.json", "{\"pack:moon\": {\"gravity\": -1.62}}"));
        final MinecraftServer server = SableTestStart.server(this.run, pack);
        // Without this receiver the sync payload would reach the client with no handler.
        PhysicsDataSyncPayload.registerClientReceiver();
        final class_3222 player = SableTestStart.join(server, "Steve");
        ClientPlayNetworking.connect(player, null, null);

        // Fabric fires this for a joining player, and for each player after a data reload.
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);
        assertEquals(7.0, PhysicsBlockPropertiesDefinitionLoader.CLIENT.getProperties(class_2246.field_10340).mass());
        // The pack sets no floating materials, yet the client's set is not empty, so built-in
        // entries are sent too.
        assertFalse(FloatingBlockMaterialDataHandler.ReloadListener.CLIENT.getEntries().isEmpty());
        assertClientHoldsServerValues();

        // Rewrites the pack with stone at 8.0 and no moon.json. Only the reload below makes the
        // server pick this up.
        SableTestStart.pack(this.run, "pack", Map.of("pack/sable/block_properties/stone.json", "{\"minecraft:stone\": {\"mass\": 8.0}}"));
        // Reloads the server's resources through Fabric so INSTANCE holds the rewritten values
        // before they are synced.
        ResourceManagerHelper.get(class_3264.field_14190).reload(server.method_34864());
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, false);
        // The client now has 8.0, and the full comparison checks that the dimension set matches as
        // well.
        assertEquals(8.0, PhysicsBlockPropertiesDefinitionLoader.CLIENT.getProperties(class_2246.field_10340).mass());
        assertClientHoldsServerValues();
    }
}
