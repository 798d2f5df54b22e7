package dev.ryanhcode.sable;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The client config of mod id {@code sable}.
 */
public final class SableClientConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * How much one scroll step zooms the sub-level camera views
     */
    public static final ModConfigSpec.DoubleValue ZOOM_SENSITIVITY = BUILDER
            .comment("How much one scroll step zooms the sub-level camera views")
            .defineInRange("zoom_sensitivity", 0.5, 0.05, 4.0);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private SableClientConfig() {
    }

    /**
     * Registers this config as the {@code sable} CLIENT config; called where the client starts.
     */
    public static void register() {
        NeoForgeConfigRegistry.INSTANCE.register(Sable.MOD_ID, ModConfig.Type.CLIENT, SPEC);
    }
}
