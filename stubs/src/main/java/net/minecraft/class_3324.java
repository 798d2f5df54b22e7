// Stand-in for Minecraft 1.21.1's net.minecraft.server.PlayerManager (intermediary class_3324): only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/** The server's connected players. Fabric's events for a joining player are fired by the host. */
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(final MinecraftServer server) {
        this.server = server;
    }

    /** Connects the player: gives it a network handler, lists it and adds it to its level. */
    public void method_14570(final class_2535 connection, final class_3222 player, final class_8792 clientData) {
        new class_3244(player);
        this.players.add(player);
        player.method_51469().method_8649(player);
    }

    public class_3222 method_14556(class_3222 arg0, boolean arg1, class_1297.class_5529 arg2) { return null; }
}
