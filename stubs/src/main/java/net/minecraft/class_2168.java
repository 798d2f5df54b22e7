// Stand-in for Minecraft 1.21.1's net.minecraft.server.command.ServerCommandSource (intermediary class_2168): only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** A console-like source at a point of a level, with every permission; it keeps (and prints) what is sent back to it. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;
    private final List<String> messages = new ArrayList<>();

    public class_2168(final MinecraftServer server, final class_3218 world, final class_243 position) {
        this(server, world, position, null);
    }

    public class_2168(final MinecraftServer server, final class_3218 world, final class_243 position, final class_1297 entity) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
    }

    public MinecraftServer method_9211() { return this.server; }
    public class_3218 method_9225() { return this.world; }
    public class_243 method_9222() { return this.position; }
    /** The entity running the command, or null. */
    public class_1297 method_9228() { return this.entity; }
    public boolean method_9259(final int level) { return level <= 4; }

    /** sendFeedback */
    public void method_9226(final Supplier<class_2561> feedback, final boolean broadcastToOps) {
        this.send(feedback.get().method_10851());
    }

    /** sendError */
    public void method_9213(final class_2561 message) {
        this.send(message.method_10851());
    }

    /** Stand-in only: what was sent back, in order. */
    public List<String> getMessages() { return this.messages; }

    private void send(final String message) {
        this.messages.add(message);
    }
}
