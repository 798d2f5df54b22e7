package dev.ryanhcode.sable.physics.config.block_properties;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * The physics properties of one block.
 *
 * @param mass     the block's mass, relative to a block of water
 * @param friction the block's friction coefficient
 */
public record PhysicsBlockProperties(double mass, double friction) {

    public static final PhysicsBlockProperties DEFAULT = new PhysicsBlockProperties(1.0, 0.5);

    /**
     * Reads {@code {"mass": .., "friction": ..}}; a missing field takes the default
     */
    public static PhysicsBlockProperties fromJson(final JsonObject json) {
        final double mass = json.has("mass") ? json.get("mass").getAsDouble() : DEFAULT.mass;
        final double friction = json.has("friction") ? json.get("friction").getAsDouble() : DEFAULT.friction;
        if (!(mass > 0.0) || !(friction >= 0.0)) {
            throw new JsonParseException("mass must be positive and friction not negative");
        }
        return new PhysicsBlockProperties(mass, friction);
    }
}
