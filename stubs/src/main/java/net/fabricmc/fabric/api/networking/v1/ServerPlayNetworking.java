// Stand-in for Fabric API's ServerPlayNetworking (networking-api-v1): server-side payload sending and receivers.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2658;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import java.util.HashMap;
import java.util.Map;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(final class_8710.class_9154<T> id, final PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static void send(final class_3222 player, final class_8710 payload) {
        player.field_13987.method_14364(new class_2658(payload));
    }

    public static PacketSender getSender(final class_3244 handler) {
        return payload -> handler.method_14364(new class_2658(payload));
    }

    /**
     * Host side: passes a client-to-server payload through its codec and hands it to the receiver for its id,
     * as sent by the given player.
     */
    @SuppressWarnings("unchecked")
    public static void deliver(final class_3222 player, final class_8710 payload) {
        final class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
        final PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(received.method_56479());
        if (handler != null) {
            // Runs the receiver at once on the calling thread, while Fabric API calls play
            // receivers on the server thread.
            handler.receive(received, new Context(player, player.field_13995));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Lacks responseSender, which Fabric API's context also gives.
     */
    public record Context(class_3222 player, MinecraftServer server) {
    }
}
