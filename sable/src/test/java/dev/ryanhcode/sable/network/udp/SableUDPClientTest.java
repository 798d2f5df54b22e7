/*
 * Tests that the client answers a server's UDP token by authenticating, echoes pings as pongs, and
 * stops answering once closed. A loopback socket plays the UDP server's side. The token packet
 * travels to the client over the player's play connection and carries that socket's port. The
 * client's datagrams then arrive at this socket, so their sender address is where pings must go.
 * The steps must run in order: authenticate, then ping and pong, then close.
 */
package dev.ryanhcode.sable.network.udp;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2658;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SableUDPClientTest {

    /** The next datagram the socket receives, as its type and value. */
    private static ByteBuffer receive(final DatagramSocket socket, final DatagramPacket packet) throws Exception {
        // Blocks until a datagram arrives or the socket's timeout throws SocketTimeoutException,
        // so a silent client fails the test instead of hanging it.
        socket.receive(packet);
        // Limiting the view to getLength covers only the bytes just received, not the rest of the
        // reused 16-byte array.
        return ByteBuffer.wrap(packet.getData(), 0, packet.getLength());
    }

    @Test
    void clientSendsItsTokenToTheConnectionsHostAndAnswersPingsUntilClosed(@TempDir final Path dir) throws Exception {
        // Both sides must be registered before the player connects, or the token packet would have
        // no receiver on the client.
        SableUDPServer.register();
        SableUDPClient.registerClient();
        final MinecraftServer server = new MinecraftServer(dir, List.of());
        final class_3222 player = new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), "Alex"));
        ClientPlayNetworking.connect(player, new class_310(), null);
        server.method_3760().method_14570(null, player, null);
        // Port 0 lets the system pick a free port, which then goes into the token packet so the
        // client knows where to send.
        try (final DatagramSocket udpServer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            udpServer.setSoTimeout(2000);
            // Token 7 and this socket's port reach the client through field_13987; the client must
            // answer by UDP on its own.
            player.field_13987.method_14364(new class_2658(new ClientboundUDPTokenPacket(7L, udpServer.getLocalPort())));

            // The 16-byte buffer fits every datagram here: one type byte plus an 8-byte long is 9
            // bytes.
            final DatagramPacket packet = new DatagramPacket(new byte[16], 16);
            final ByteBuffer authentication = receive(udpServer, packet);
            assertEquals(SableUDPServer.AUTHENTICATE, authentication.get());
            assertEquals(7L, authentication.getLong());

            final byte[] ping = SableUDPServer.datagram(SableUDPServer.PING, 123L);
            // The ping goes to the address the authentication came from, which is the client's UDP
            // socket.
            udpServer.send(new DatagramPacket(ping, ping.length, packet.getSocketAddress()));
            // A pong must echo the ping's value: 123 sent, 123 expected back.
            final ByteBuffer pong = receive(udpServer, packet);
            assertEquals(SableUDPServer.PONG, pong.get());
            assertEquals(123L, pong.getLong());

            // What ClientCommonPacketListenerImplMixin.sable$onDisconnect does
            SableUDPClient.close();
            udpServer.send(new DatagramPacket(ping, ping.length, packet.getSocketAddress()));
            // After close nothing should arrive, so a short 200 ms wait is enough to show silence.
            udpServer.setSoTimeout(200);
            assertThrows(SocketTimeoutException.class, () -> udpServer.receive(packet));
        } finally {
            // Disconnecting in finally leaves no open client connection for later tests, even when
            // an assertion fails.
            ClientPlayNetworking.disconnect();
        }
    }
}
