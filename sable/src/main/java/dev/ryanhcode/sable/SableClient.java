package dev.ryanhcode.sable;

import dev.ryanhcode.sable.network.SableNetwork;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundFreezePlayerPacket;
import dev.ryanhcode.sable.network.udp.SableUDPClient;
import dev.ryanhcode.sable.physics.config.PhysicsDataSyncPayload;
import dev.ryanhcode.sable.sublevel.water_occlusion.render.WaterOcclusionRenderer;

/**
 * The mod's client statics and start
 */
public final class SableClient {

    /**
     * Hides water inside sub-level hulls
     */
    public static final WaterOcclusionRenderer WATER_OCCLUSION_RENDERER = new WaterOcclusionRenderer();

    private SableClient() {
    }

    /**
     * Registers the client's payload handlers and its config
     */
    public static void init() {
        SableNetwork.registerClient();
        PhysicsDataSyncPayload.registerClientReceiver();
        ClientboundFreezePlayerPacket.registerClientReceiver();
        SableUDPClient.registerClient();
        SableClientConfig.register();
    }
}
