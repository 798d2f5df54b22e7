package dev.ryanhcode.sable.fabric;

import dev.ryanhcode.sable.SableClient;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric client entry point: the client's payload handlers and config
 */
public final class SableFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        SableClient.init();
    }
}
