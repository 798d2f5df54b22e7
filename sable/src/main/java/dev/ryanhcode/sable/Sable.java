package dev.ryanhcode.sable;

import dev.ryanhcode.sable.command.argument.SubLevelSelectorArgument;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundFreezePlayerPacket;
import dev.ryanhcode.sable.network.SableNetwork;
import dev.ryanhcode.sable.network.udp.SableUDPServer;
import dev.ryanhcode.sable.sublevel.storage.holding.SubLevelHoldingChunkMap;
import dev.ryanhcode.sable.sublevel.water_occlusion.WaterOcclusionContainer;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's shared statics: its id, logger and the sub-level query service.
 */
public final class Sable {

    public static final String MOD_ID = "sable";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Answers every sub-level query from the levels' containers
     */
    public static final ActiveSableCompanion HELPER = new ActiveSableCompanion();

    private Sable() {
    }

    /**
     * Hooks the sub-level containers, their storage and water occlusion into the server's ticks, the UDP
     * side channel into its start and stop, and registers the payloads and the sub-level selector argument.
     */
    public static void init() {
        SableCommonEvents.register();
        WaterOcclusionContainer.init();
        SableUDPServer.register();
        SableNetwork.register();
        SubLevelHoldingChunkMap.register();
        ClientboundFreezePlayerPacket.register();
        SubLevelSelectorArgument.register();
        LOGGER.info("Sable initialized with mod id {}", MOD_ID);
    }

    public static class_2960 sablePath(final String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
