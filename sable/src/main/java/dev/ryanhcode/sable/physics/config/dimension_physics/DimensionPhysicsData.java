package dev.ryanhcode.sable.physics.config.dimension_physics;

import com.google.gson.JsonObject;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.physics.config.SableDataReloadListener;

import net.minecraft.class_2960;

/**
 * The physics of one dimension.
 *
 * @param gravity the vertical acceleration of sub-levels, in blocks per second squared
 */
public record DimensionPhysicsData(double gravity) {

    public static final DimensionPhysicsData DEFAULT = new DimensionPhysicsData(-9.81);

    /**
     * Per-dimension physics from {@code data/<namespace>/sable/dimension_physics/*.json}: an object from dimension
     * id to {@code {"gravity": ..}}.
     */
    public static final class ReloadListener extends SableDataReloadListener<DimensionPhysicsData> {

        public static final class_2960 ID = Sable.sablePath("dimension_physics");

        /**
         * What the server's data packs define
         */
        public static final ReloadListener INSTANCE = new ReloadListener();

        /**
         * What the client was sent
         */
        public static final ReloadListener CLIENT = new ReloadListener();

        private ReloadListener() {
            super("sable/dimension_physics");
        }

        @Override
        protected DimensionPhysicsData parse(final JsonObject entry) {
            return new DimensionPhysicsData(entry.has("gravity") ? entry.get("gravity").getAsDouble() : DEFAULT.gravity);
        }
    }
}
