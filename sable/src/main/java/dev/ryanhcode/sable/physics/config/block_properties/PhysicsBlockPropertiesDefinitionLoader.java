package dev.ryanhcode.sable.physics.config.block_properties;

import com.google.gson.JsonObject;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.physics.config.SableDataReloadListener;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Per-block physics properties from {@code data/<namespace>/sable/block_properties/*.json}: an object from block id
 * to {@link PhysicsBlockProperties}.
 */
public final class PhysicsBlockPropertiesDefinitionLoader extends SableDataReloadListener<PhysicsBlockProperties> {

    public static final class_2960 ID = Sable.sablePath("block_properties");

    /**
     * What the server's data packs define
     */
    public static final PhysicsBlockPropertiesDefinitionLoader INSTANCE = new PhysicsBlockPropertiesDefinitionLoader();

    /**
     * What the client was sent
     */
    public static final PhysicsBlockPropertiesDefinitionLoader CLIENT = new PhysicsBlockPropertiesDefinitionLoader();

    private PhysicsBlockPropertiesDefinitionLoader() {
        super("sable/block_properties");
    }

    @Override
    protected PhysicsBlockProperties parse(final JsonObject entry) {
        return PhysicsBlockProperties.fromJson(entry);
    }

    /**
     * The block's properties, or {@link PhysicsBlockProperties#DEFAULT} when none are defined
     */
    public PhysicsBlockProperties getProperties(final class_2248 block) {
        return this.get(class_7923.field_41175.method_10221(block), PhysicsBlockProperties.DEFAULT);
    }
}
