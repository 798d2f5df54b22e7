package dev.ryanhcode.sable.network.udp;

import com.mojang.authlib.GameProfile;
import dev.ryanhcode.sable.SableServerConfig;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SableUDPServerTest {

    private MinecraftServer server;

    @BeforeAll
    static void register() {
        SableServerConfig.UDP_PORT.set(0);
        SableUDPServer.register();
        SableUDPClient.registerClient();
    }

    @BeforeEach
    void start(@TempDir final Path dir) {
        this.server = new MinecraftServer(dir, List.of());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this.server);
    }

    @AfterEach
    void stop() {
        SableUDPClient.close();
        ClientPlayNetworking.disconnect();
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this.server);
    }

    /**
     * Joins a player and begins its authentication as mixin/udp/PlayerListMixin does; a local player's
     * client end receives the token.
     */
    private class_3222 join(final String name, final boolean local) {
        final class_3222 player = new class_3222(this.server, this.server.method_30002(), new GameProfile(UUID.randomUUID(), name));
        if (local) {
            ClientPlayNetworking.connect(player, new class_310(), null);
        }
        this.server.method_3760().method_14570(null, player, null);
        SableUDPServer.getServer(player.field_13995).beginAuthentication(player);
        return player;
    }

    private static void waitFor(final BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 2000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(5);
        }
    }

    @Test
    void socketRunsWhileTheServerRuns() throws Exception {
        final SableUDPServer udp = SableUDPServer.getServer(this.server);
        assertNotNull(udp);
        final int port = udp.getPort();
        assertTrue(port > 0);

        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this.server);
        assertNull(SableUDPServer.getServer(this.server));
        // The port is free again
        new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).close();
    }

    @Test
    void joiningPlayerIsBoundAndAnswersPingsWhileAWrongTokenBindsNothing() throws Exception {
        final SableUDPServer udp = SableUDPServer.getServer(this.server);
        final class_3222 stranger = this.join("Stranger", false);
        try (final DatagramSocket impostor = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            final byte[] wrong = SableUDPServer.datagram(SableUDPServer.AUTHENTICATE, 42L);
            impostor.send(new DatagramPacket(wrong, wrong.length, InetAddress.getLoopbackAddress(), udp.getPort()));

            final class_3222 player = this.join("Alex", true);
            assertNotNull(SableUDPClient.getCurrent());
            // The impostor's datagram arrived first, so it has been handled once the player is bound
            waitFor(() -> udp.isBound(player));
            assertFalse(udp.isBound(stranger));

            assertEquals(0L, udp.getLastAnswer(player));
            udp.sendPings();
            waitFor(() -> udp.getLastAnswer(player) > 0);

            impostor.setSoTimeout(200);
            assertThrows(SocketTimeoutException.class, () -> impostor.receive(new DatagramPacket(new byte[16], 16)));
        }
    }

    @Test
    void disconnectingClosesTheClientEnd() throws Exception {
        final class_3222 player = this.join("Alex", true);
        final SableUDPClient client = SableUDPClient.getCurrent();
        waitFor(() -> SableUDPServer.getServer(this.server).isBound(player));

        // What ClientCommonPacketListenerImplMixin.sable$onDisconnect does
        SableUDPClient.close();
        assertTrue(client.isClosed());
        assertNull(SableUDPClient.getCurrent());
    }
}
