package dev.ryanhcode.sable.network.udp;

import dev.ryanhcode.sable.Sable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.jetbrains.annotations.Nullable;

/**
 * The client's end of the UDP side channel: sends the server its one-time token from its own socket, then answers
 * the server's pings, which keeps the path open.
 */
public final class SableUDPClient {

    private static @Nullable SableUDPClient current;

    private final DatagramSocket socket;

    private SableUDPClient(final InetSocketAddress server, final long token) throws IOException {
        this.socket = new DatagramSocket();
        this.socket.connect(server);
        SableUDPServer.send(this.socket, SableUDPServer.datagram(SableUDPServer.AUTHENTICATE, token), server);
        final Thread thread = new Thread(this::receive, "Sable UDP Client");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Opens the client's end whenever the server sends a token. Called by the client entrypoint.
     */
    public static void registerClient() {
        // The server's host is the one the client's connection goes to; an in-memory (singleplayer) connection's is this machine
        ClientPlayNetworking.registerGlobalReceiver(ClientboundUDPTokenPacket.TYPE, (packet, context) -> {
            final SocketAddress server = context.client().method_1562().method_48296().method_10755();
            open(server instanceof final InetSocketAddress address ? address.getAddress() : InetAddress.getLoopbackAddress(), packet);
        });
    }

    /**
     * Closes any previous end and opens one to the given host and the packet's port, sending the packet's token.
     */
    public static synchronized void open(final InetAddress host, final ClientboundUDPTokenPacket packet) {
        close();
        try {
            current = new SableUDPClient(new InetSocketAddress(host, packet.port()), packet.token());
        } catch (final IOException e) {
            Sable.LOGGER.error("Could not open the Sable UDP client socket", e);
        }
    }

    /**
     * Closes the current end, if any.
     */
    public static synchronized void close() {
        if (current != null) {
            current.socket.close();
            current = null;
        }
    }

    private void receive() {
        while (!this.socket.isClosed()) {
            final DatagramPacket packet = new DatagramPacket(new byte[SableUDPServer.DATAGRAM_SIZE], SableUDPServer.DATAGRAM_SIZE);
            try {
                this.socket.receive(packet);
            } catch (final IOException e) {
                continue;
            }
            final ByteBuffer data = ByteBuffer.wrap(packet.getData());
            if (packet.getLength() == SableUDPServer.DATAGRAM_SIZE && data.get() == SableUDPServer.PING) {
                SableUDPServer.send(this.socket, SableUDPServer.datagram(SableUDPServer.PONG, data.getLong()), packet.getSocketAddress());
            }
        }
    }
}
