package dev.ryanhcode.sable.physics.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertiesDefinitionLoader;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.Map;

/**
 * The server's block properties, dimension physics and floating materials, sent to a player so that the client
 * holds the same values. Each set travels as its entries, read on the client by the same rules as on the server.
 */
public record PhysicsDataSyncPayload(JsonObject blockProperties, JsonObject dimensionPhysics, JsonObject floatingMaterials) implements class_8710 {

    public static final class_8710.class_9154<PhysicsDataSyncPayload> TYPE = new class_8710.class_9154<>(Sable.sablePath("physics_data_sync"));

    public static final class_9139<class_9129, PhysicsDataSyncPayload> CODEC = class_9139.method_56438(
            (payload, buf) -> {
                write(buf, payload.blockProperties);
                write(buf, payload.dimensionPhysics);
                write(buf, payload.floatingMaterials);
            },
            buf -> new PhysicsDataSyncPayload(read(buf), read(buf), read(buf)));

    /**
     * Registers the payload type for sending to clients
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    /**
     * Makes the client keep the data sets it is sent; called where the client starts
     */
    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            PhysicsBlockPropertiesDefinitionLoader.CLIENT.accept(payload.blockProperties);
            DimensionPhysicsData.ReloadListener.CLIENT.accept(payload.dimensionPhysics);
            FloatingBlockMaterialDataHandler.ReloadListener.CLIENT.accept(payload.floatingMaterials);
        });
    }

    /**
     * The data sets the server holds now
     */
    public static PhysicsDataSyncPayload ofServer() {
        return new PhysicsDataSyncPayload(PhysicsBlockPropertiesDefinitionLoader.INSTANCE.getEntries(),
                DimensionPhysicsData.ReloadListener.INSTANCE.getEntries(),
                FloatingBlockMaterialDataHandler.ReloadListener.INSTANCE.getEntries());
    }

    private static void write(final class_2540 buf, final JsonObject entries) {
        buf.method_10804(entries.size());
        for (final Map.Entry<String, JsonElement> entry : entries.entrySet()) {
            buf.method_10814(entry.getKey());
            buf.method_10814(entry.getValue().toString());
        }
    }

    private static JsonObject read(final class_2540 buf) {
        final JsonObject entries = new JsonObject();
        for (int i = buf.method_10816(); i > 0; i--) {
            entries.add(buf.method_19772(), JsonParser.parseString(buf.method_19772()));
        }
        return entries;
    }

    @Override
    public class_8710.class_9154<PhysicsDataSyncPayload> method_56479() {
        return TYPE;
    }
}
