/*
 * Defines the server config, with one udp section holding a switch for the UDP side channel and
 * its port.
 */
package dev.ryanhcode.sable;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The server config of mod id {@code sable}: the UDP side channel.
 */
public final class SableServerConfig {

    /**
     * Everything defined until the pop lives in the udp section.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder().push("udp");

    public static final ModConfigSpec.BooleanValue UDP_ENABLED = BUILDER
            .comment("Whether the server opens the UDP side channel")
            .define("enabled", true);

    /**
     * The allowed range 0 to 65535 covers every UDP port number.
     */
    public static final ModConfigSpec.IntValue UDP_PORT = BUILDER
            .comment("The port of the UDP side channel")
            .defineInRange("port", 25566, 0, 65535);

    public static final ModConfigSpec SPEC = BUILDER.pop().build();

    private SableServerConfig() {
    }
}
