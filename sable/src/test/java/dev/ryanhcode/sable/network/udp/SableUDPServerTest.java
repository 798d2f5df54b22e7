/*
 * Tests the server side of UDP: the socket opens with the server and closes with it, and a player
 * is bound only by the token sent to its client. Each test fires SERVER_STARTED on a fresh server,
 * which opens the socket. It fires SERVER_STOPPING afterwards, after first disconnecting the
 * client networking. A client receiver collects every token packet in TOKENS, so a test can read
 * back the token and port a local player's client was given. join mirrors the mixin's
 * authentication start, and pinged waits briefly for one ping on a socket.
 */
package dev.ryanhcode.sable.network.udp;

import com.mojang.authlib.GameProfile;
import dev.ryanhcode.sable.SableServerConfig;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SableUDPServerTest {

    /** The tokens the local client was sent */
    private static final BlockingQueue<ClientboundUDPTokenPacket> TOKENS = new LinkedBlockingQueue<>();

    /**
     * Created in start for each test and stopped in stop, so every test gets its own UDP socket.
     */
    private MinecraftServer server;

    @BeforeAll
    static void register() {
        // Port 0 makes the socket bind to a free port, which the tests then read back through
        // getPort.
        SableServerConfig.UDP_PORT.set(0);
        SableUDPServer.register();
        // Every token packet the client gets goes into TOKENS; nothing else adds to it.
        ClientPlayNetworking.registerGlobalReceiver(ClientboundUDPTokenPacket.TYPE, (packet, context) -> TOKENS.add(packet));
    }

    @BeforeEach
    void start(@TempDir final Path dir) {
        this.server = new MinecraftServer(dir, List.of());
        // Firing SERVER_STARTED is what makes getServer return a socket for this server.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this.server);
    }

    @AfterEach
    void stop() {
        ClientPlayNetworking.disconnect();
        // Stopping closes the socket, so the next test's server can bind its own port.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this.server);
    }

    /**
     * Joins a player and begins its authentication as mixin/udp/PlayerListMixin does; a local player's
     * client receives the token.
     */
    private class_3222 join(final String name, final boolean local) {
        final class_3222 player = new class_3222(this.server, this.server.method_30002(), new GameProfile(UUID.randomUUID(), name));
        if (local) {
            // Only a connected client has a receiver, so a non-local player's token is never seen
            // by the test.
            ClientPlayNetworking.connect(player, new class_310(), null);
        }
        this.server.method_3760().method_14570(null, player, null);
        // Authentication starts after the player is placed, matching the order in which the mixin
        // calls it.
        SableUDPServer.getServer(player.field_13995).beginAuthentication(player);
        return player;
    }

    /** Whether a ping reaches the socket within a short time. */
    private static boolean pinged(final DatagramSocket socket) throws IOException {
        socket.setSoTimeout(200);
        try {
            final DatagramPacket packet = new DatagramPacket(new byte[16], 16);
            socket.receive(packet);
            // Only the first byte is checked: a datagram of another type counts as not pinged.
            return packet.getData()[0] == SableUDPServer.PING;
        } catch (final SocketTimeoutException e) {
            // A 200 ms timeout with nothing received means no ping came.
            return false;
        }
    }

    @Test
    void socketRunsWhileTheServerRuns() throws Exception {
        final SableUDPServer udp = SableUDPServer.getServer(this.server);
        assertNotNull(udp);
        final int port = udp.getPort();
        // With the configured port 0, a positive port shows the system assigned a real one.
        assertTrue(port > 0);

        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this.server);
        // Stopping also removes the server's entry, so getServer returns null afterwards.
        assertNull(SableUDPServer.getServer(this.server));
        // The port is free again
        new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).close();
    }

    @Test
    void playerBoundByItsTokenIsPingedUntilItLeavesWhileAWrongTokenBindsNothing() throws Exception {
        final SableUDPServer udp = SableUDPServer.getServer(this.server);
        // This non-local player has a pending token no client saw; the impostor below tries to
        // claim a binding with a guessed 42.
        this.join("Stranger", false);
        try (final DatagramSocket impostor = new DatagramSocket(0, InetAddress.getLoopbackAddress());
             final DatagramSocket client = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            final byte[] wrong = SableUDPServer.datagram(SableUDPServer.AUTHENTICATE, 42L);
            impostor.send(new DatagramPacket(wrong, wrong.length, InetAddress.getLoopbackAddress(), udp.getPort()));

            final class_3222 player = this.join("Alex", true);
            // poll returns null after 2 seconds with no token, and token.port() then throws,
            // failing the test.
            final ClientboundUDPTokenPacket token = TOKENS.poll(2, TimeUnit.SECONDS);
            assertEquals(udp.getPort(), token.port());
            // Stranger's token never arrived, so Alex's is the only entry.
            assertTrue(TOKENS.isEmpty(), "only the local player's client gets a token");
            final byte[] answer = SableUDPServer.datagram(SableUDPServer.AUTHENTICATE, token.token());
            client.send(new DatagramPacket(answer, answer.length, InetAddress.getLoopbackAddress(), token.port()));

            // The impostor's datagram arrived first, so it has been handled once the client is pinged
            boolean bound = false;
            // Up to 10 rounds of sendPings, each waiting 200 ms, give the socket about 2 seconds
            // to process the client's answer.
            for (int attempt = 0; attempt < 10 && !bound; attempt++) {
                udp.sendPings();
                bound = pinged(client);
            }
            assertTrue(bound);
            // The impostor sent a wrong token, so it was never bound and gets no pings.
            assertFalse(pinged(impostor));

            // The disconnect event must unbind the player; the following sendPings then reaches no
            // one.
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this.server);
            udp.sendPings();
            assertFalse(pinged(client));
        }
    }
}
