// Stand-in for Fabric API's ClientPlayNetworking (networking-api-v1): client-side payload sending and receivers, joined to the server side in one JVM.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

import java.util.HashMap;
import java.util.Map;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static class_3222 serverPlayer;
    private static class_310 client;
    private static class_746 player;

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(final class_8710.class_9154<T> id, final PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(final class_8710 payload) {
        if (serverPlayer == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        ServerPlayNetworking.deliver(serverPlayer, payload);
    }

    /**
     * Host side: makes the given client and its player the local client, connected as the given server player.
     */
    public static void connect(final class_3222 serverPlayer, final class_310 client, final class_746 player) {
        ClientPlayNetworking.serverPlayer = serverPlayer;
        ClientPlayNetworking.client = client;
        ClientPlayNetworking.player = player;
    }

    /**
     * Host side: leaves the local client unconnected.
     */
    public static void disconnect() {
        connect(null, null, null);
    }

    /**
     * Host side: passes a server-to-client payload sent to the given server player through its codec, and hands it
     * to the receiver for its id when that player is the local client's.
     */
    @SuppressWarnings("unchecked")
    public static void deliver(final class_3222 to, final class_8710 payload) {
        final class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        final PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(received.method_56479());
        if (handler != null && to == serverPlayer) {
            handler.receive(received, new Context(client, player));
        }
    }

    /**
     * Host side: hands a game packet sent to the given server player to the local client's network handler when that
     * player is the local client's.
     */
    @SuppressWarnings("unchecked")
    public static void deliverPacket(final class_3222 to, final class_2596<?> packet) {
        if (client != null && to == serverPlayer) {
            ((class_2596<class_2602>) packet).method_11054(client.method_1562());
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {
    }
}
