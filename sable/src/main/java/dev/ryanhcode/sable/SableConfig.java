package dev.ryanhcode.sable;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The common config of mod id {@code sable}.
 */
public final class SableConfig {

    public static final ModConfigSpec SPEC = new ModConfigSpec.Builder().build();

    private SableConfig() {
    }
}
