package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.physics.config.PhysicsDataSyncPayload;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2596;
import net.minecraft.class_2658;

import java.util.function.Consumer;

/**
 * The mod's handlers of the server's events
 */
public final class SableCommonEvents {

    private SableCommonEvents() {
    }

    /**
     * Ticks each server level's sub-levels after the level's own tick, and registers the data sync payload
     */
    static void register() {
        PhysicsDataSyncPayload.register();
        ServerTickEvents.END_WORLD_TICK.register(level -> {
            final ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
            container.tick();
        });
    }

    /**
     * Sends the server's block properties, dimension physics and floating materials to one player
     */
    public static void syncDataPacket(final Consumer<class_2596<?>> sender) {
        sender.accept(new class_2658(PhysicsDataSyncPayload.ofServer()));
    }
}
