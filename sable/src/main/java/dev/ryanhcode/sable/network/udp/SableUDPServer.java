package dev.ryanhcode.sable.network.udp;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.SableServerConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * The server's end of the UDP side channel. A player is bound to the address its client sends the player's one-time
 * token from; bound players are pinged.
 * <p>
 * Each datagram is one type byte and one long: the token ({@link #AUTHENTICATE}), or the time a ping was sent
 * ({@link #PING}, echoed back by {@link #PONG}).
 */
public final class SableUDPServer {

    static final byte AUTHENTICATE = 0;
    static final byte PING = 1;
    static final byte PONG = 2;
    static final int DATAGRAM_SIZE = 9;

    private static final Map<MinecraftServer, SableUDPServer> SERVERS = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final DatagramSocket socket;
    private final Thread thread;
    private final Map<Long, class_3222> tokens = new ConcurrentHashMap<>();
    private final Map<SocketAddress, class_3222> players = new ConcurrentHashMap<>();

    private SableUDPServer(final InetSocketAddress address) throws IOException {
        this.socket = new DatagramSocket(address);
        this.thread = new Thread(this::receive, "Sable UDP Server");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /**
     * Registers the token payload, opens each server's socket when it has started and closes it when it stops, and
     * forgets each player that leaves.
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ClientboundUDPTokenPacket.TYPE, ClientboundUDPTokenPacket.CODEC);
        ServerLifecycleEvents.SERVER_STARTED.register(SableUDPServer::start);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            final SableUDPServer udpServer = SERVERS.get(server);
            if (udpServer != null) {
                udpServer.forget(handler.field_14140);
            }
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            final SableUDPServer udpServer = SERVERS.remove(server);
            if (udpServer != null) {
                udpServer.close();
            }
        });
    }

    private static void start(final MinecraftServer server) {
        if (!SableServerConfig.UDP_ENABLED.get()) {
            return;
        }
        // The address the server listens on; a server without its own address listens on all of them
        final String ip = server.method_3819();
        final int port = SableServerConfig.UDP_PORT.get();
        try {
            final SableUDPServer udpServer = new SableUDPServer(ip == null || ip.isEmpty() ? new InetSocketAddress(port) : new InetSocketAddress(InetAddress.getByName(ip), port));
            SERVERS.put(server, udpServer);
            Sable.LOGGER.info("Sable UDP server listening on {}", udpServer.socket.getLocalSocketAddress());
        } catch (final IOException e) {
            Sable.LOGGER.error("Could not open the Sable UDP socket", e);
        }
    }

    /**
     * @return the UDP side channel of the given server, or null while it has none
     */
    public static @Nullable SableUDPServer getServer(final MinecraftServer server) {
        return SERVERS.get(server);
    }

    /**
     * Sends the player a fresh one-time token over its connection; its client answers with the token by UDP.
     */
    public void beginAuthentication(final class_3222 player) {
        long token;
        do {
            token = this.random.nextLong();
        } while (this.tokens.putIfAbsent(token, player) != null);
        ServerPlayNetworking.send(player, new ClientboundUDPTokenPacket(token, this.getPort()));
    }

    /**
     * Pings every bound player's address.
     */
    public void sendPings() {
        final byte[] ping = datagram(PING, System.currentTimeMillis());
        for (final SocketAddress address : this.players.keySet()) {
            send(this.socket, ping, address);
        }
    }

    public int getPort() {
        return this.socket.getLocalPort();
    }

    /**
     * Drops a player that left: its unused tokens and its address.
     */
    private void forget(final class_3222 player) {
        this.tokens.values().removeIf(player::equals);
        this.players.values().removeIf(player::equals);
    }

    /**
     * Closes the socket and waits for the receiving thread to leave it, which frees the port.
     */
    private void close() {
        this.socket.close();
        try {
            this.thread.join();
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void receive() {
        while (!this.socket.isClosed()) {
            final DatagramPacket packet = new DatagramPacket(new byte[DATAGRAM_SIZE], DATAGRAM_SIZE);
            try {
                this.socket.receive(packet);
            } catch (final IOException e) {
                continue;
            }
            if (packet.getLength() != DATAGRAM_SIZE) {
                continue;
            }
            final ByteBuffer data = ByteBuffer.wrap(packet.getData());
            final byte type = data.get();
            final long value = data.getLong();
            if (type == AUTHENTICATE) {
                // Each token binds once; unknown tokens bind nothing
                final class_3222 player = this.tokens.remove(value);
                if (player != null) {
                    this.players.values().remove(player);
                    this.players.put(packet.getSocketAddress(), player);
                }
            }
        }
    }

    static byte[] datagram(final byte type, final long value) {
        return ByteBuffer.allocate(DATAGRAM_SIZE).put(type).putLong(value).array();
    }

    static void send(final DatagramSocket socket, final byte[] data, final SocketAddress address) {
        try {
            socket.send(new DatagramPacket(data, data.length, address));
        } catch (final IOException e) {
            Sable.LOGGER.debug("Could not send a Sable UDP datagram to {}", address, e);
        }
    }
}
