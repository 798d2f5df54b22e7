package dev.ryanhcode.sable.physics.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_2960;

/**
 * The block materials that float in water, and how much.
 */
public final class FloatingBlockMaterialDataHandler {

    private FloatingBlockMaterialDataHandler() {
    }

    /**
     * Floating materials from {@code data/<namespace>/sable/floating_materials/*.json}: an object from block id to
     * {@code {"buoyancy": ..}}, the upward push of the submerged block relative to a block of water's weight.
     */
    public static final class ReloadListener extends SableDataReloadListener<Double> {

        public static final class_2960 ID = Sable.sablePath("floating_materials");

        /**
         * What the server's data packs define
         */
        public static final ReloadListener INSTANCE = new ReloadListener();

        /**
         * What the client was sent
         */
        public static final ReloadListener CLIENT = new ReloadListener();

        private ReloadListener() {
            super("sable/floating_materials");
        }

        @Override
        protected Double parse(final JsonObject entry) {
            final double buoyancy = entry.get("buoyancy").getAsDouble();
            if (!(buoyancy >= 0.0)) {
                throw new JsonParseException("buoyancy must not be negative");
            }
            return buoyancy;
        }
    }
}
