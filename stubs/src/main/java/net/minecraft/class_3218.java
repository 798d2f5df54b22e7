// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerWorld (intermediary class_3218): only the members this mod calls.
package net.minecraft;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final class_3215 chunkManager = new class_3215(this);

    /** A level of the server; its saved data lives in the server's world folder, as Minecraft lays it out. */
    public class_3218(final MinecraftServer server, final class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
        final Path worldFolder = server.method_3831().resolve("world");
        final Path folder = key.equals(class_1937.field_25179) ? worldFolder : worldFolder.resolve("dimensions").resolve(key.method_29177().method_12836()).resolve(key.method_29177().method_12832());
        this.persistentStateManager = new class_26(folder.resolve("data"), this.method_30349());
    }

    @Override
    public MinecraftServer method_8503() { return this.server; }

    @Override
    public class_3218 method_8410() { return this; }

    public class_26 method_17983() { return this.persistentStateManager; }

    public class_3215 method_14178() { return this.chunkManager; }

    /** Sets the state as every level does; a change goes at once to the players the chunk map answers for its chunk. */
    @Override
    public boolean method_30092(final class_2338 pos, final class_2680 state, final int flags, final int maxUpdateDepth) {
        final boolean changed = super.method_30092(pos, state, flags, maxUpdateDepth);
        if (changed) {
            this.chunkManager.field_17254.sendBlockChange(pos);
        }
        return changed;
    }

    @Override
    public List<class_3222> method_18456() { return this.liveEntities(class_3222.class); }

    /** Advances the time and ticks every entity, then fires Fabric's end-of-world-tick event. */
    public void method_18765(final BooleanSupplier shouldKeepTicking) {
        this.time++;
        for (final class_1297 entity : this.liveEntities(class_1297.class)) {
            if (!entity.method_31481()) {
                entity.field_6014 = entity.method_23317();
                entity.field_6036 = entity.method_23318();
                entity.field_5969 = entity.method_23321();
                entity.method_5773();
            }
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** Sends the packet when the player is in this level within 32 blocks (512 when forced) of the point. */
    public boolean method_14191(final class_3222 player, final boolean force, final double x, final double y, final double z, final class_2596<?> packet) {
        if (player.method_51469() != this) {
            return false;
        }
        if (player.method_24515().method_19769(new class_243(x, y, z), force ? 512.0 : 32.0)) {
            player.field_13987.method_14364(packet);
            return true;
        }
        return false;
    }
}
