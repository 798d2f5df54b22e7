// Stand-in for Minecraft 1.21.1's net.minecraft.world.World (intermediary class_1937): only the members this mod calls.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A level that keeps its block states and block entities in maps (absent = air) and its entities in a list. It has no
 * chunks, light, sounds, particles or block ticks.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
    private static final class_3695 PROFILER = new class_3695() {
    };

    public class_2784 field_9223 = new class_2784();
    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final Long2ObjectOpenHashMap<class_2680> blockStates = new Long2ObjectOpenHashMap<>();
    private final Long2ObjectOpenHashMap<class_2586> blockEntities = new Long2ObjectOpenHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_5577<class_1297> entityLookup = new EntityList();
    private final class_5455 registryManager = class_5455.method_40302(class_7923.field_41167);
    private final class_5819 random = class_5819.method_43047();
    protected long time;
    private long tickOrder;
    private class_2338 spawnPos = class_2338.field_10980;

    protected class_1937(final class_5321<class_1937> registryKey, final boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return this.registryKey; }
    public long method_8510() { return this.time; }
    public class_2338 method_43126() { return this.spawnPos; }
    public class_3695 method_16107() { return PROFILER; }
    public class_5577<class_1297> method_31592() { return this.entityLookup; }

    // Blocks

    @Override
    public class_2680 method_8320(final class_2338 pos) {
        // Absent positions give plain air, even outside the build height, where Minecraft's World
        // gives void air.
        final class_2680 state = this.blockStates.get(pos.method_10063());
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    @Override
    public class_3610 method_8316(final class_2338 pos) {
        return this.method_8320(pos).method_26227();
    }

    @Override
    public class_2586 method_8321(final class_2338 pos) { return this.blockEntities.get(pos.method_10063()); }

    /** addBlockEntity: kept when the block at its position has a block entity. */
    public void method_8438(final class_2586 blockEntity) {
        if (this.method_8320(blockEntity.method_11016()).method_31709()) {
            this.blockEntities.put(blockEntity.method_11016().method_10063(), blockEntity);
        }
    }

    /** Sets the state, dropping the block entity when the new block has none; false when it was already there. Flags and update depth do not matter here. */
    @Override
    public boolean method_30092(final class_2338 pos, final class_2680 state, final int flags, final int maxUpdateDepth) {
        // Nothing beyond the stored state changes here: there are no neighbor updates, block
        // callbacks or height check, all of which Minecraft's World does.
        final class_2680 old = state.method_26215() ? this.blockStates.remove(pos.method_10063()) : this.blockStates.put(pos.method_10063(), state);
        if (!state.method_31709()) {
            this.blockEntities.remove(pos.method_10063());
        }
        return old != state && !(old == null && state.method_26215());
    }

    public boolean method_8501(final class_2338 pos, final class_2680 state) {
        return this.method_8652(pos, state, 3);
    }

    @Override
    public boolean method_8650(final class_2338 pos, final boolean move) {
        // Always leaves air; Minecraft's World puts the fluid's block there, so water stays.
        return this.method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    /** Replaces the block with air (nothing drops here); false when it was air. */
    @Override
    public boolean method_30093(final class_2338 pos, final boolean drop, final class_1297 breakingEntity, final int maxUpdateDepth) {
        // Ignores the drop flag and the entity; Minecraft's World also drops items when asked,
        // sends the break world event and keeps the fluid.
        return !this.method_8320(pos).method_26215() && this.method_30092(pos, class_2246.field_10124.method_9564(), 3, maxUpdateDepth);
    }

    @Override
    public boolean method_16358(final class_2338 pos, final Predicate<class_2680> state) { return state.test(this.method_8320(pos)); }

    @Override
    public boolean method_35237(final class_2338 pos, final Predicate<class_3610> state) { return state.test(this.method_8316(pos)); }

    /** The y above the highest non-air block of the column, or the bottom. */
    @Override
    public int method_8624(final class_2902.class_2903 heightmap, final int x, final int z) {
        // Ignores the heightmap type and counts every non-air block; Minecraft's World reads the
        // chunk's heightmap of that type.
        final class_2338.class_2339 pos = new class_2338.class_2339();
        for (int y = this.method_31600() - 1; y >= this.method_31607(); y--) {
            if (!this.method_8320(pos.method_10103(x, y, z)).method_26215()) {
                return y + 1;
            }
        }
        return this.method_31607();
    }

    /** addSyncedBlockEvent: the stand-in keeps the event (see getBlockEvents) instead of running it. */
    public void method_8427(final class_2338 pos, final class_2248 block, final int type, final int data) {
        this.blockEvents.add(new BlockEvent(pos.method_10062(), block, type, data));
    }

    /** Stand-in only: the block events sent to this level, in order. */
    public List<BlockEvent> getBlockEvents() { return this.blockEvents; }

    /** Stand-in only: one block event. */
    public record BlockEvent(class_2338 pos, class_2248 block, int type, int data) {
    }

    private final List<BlockEvent> blockEvents = new ArrayList<>();

    // Entities

    /** Adds the entity; false when it is removed or already here. */
    public boolean method_8649(final class_1297 entity) {
        // Duplicates are found by list membership; Minecraft's server level instead refuses an
        // entity whose UUID is already in use.
        if (entity.method_31481() || this.entities.contains(entity)) {
            return false;
        }
        this.entities.add(entity);
        return true;
    }

    /** The entities not removed, dropping removed ones from the list. */
    <T extends class_1297> List<T> liveEntities(final Class<T> type) {
        this.entities.removeIf(class_1297::method_31481);
        return this.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Override
    public List<class_1297> method_8333(final class_1297 except, final class_238 box, final Predicate<? super class_1297> predicate) {
        // Unlike Minecraft's World, this adds no ender dragon parts that are in the box.
        final List<class_1297> found = new ArrayList<>();
        this.method_31592().method_31807(box, entity -> {
            if (entity != except && predicate.test(entity)) {
                found.add(entity);
            }
        });
        return found;
    }

    @Override
    public <T extends class_1297> List<T> method_18023(final class_5575<class_1297, T> filter, final class_238 box, final Predicate<? super T> predicate) {
        final List<T> found = new ArrayList<>();
        this.method_31592().method_31805(filter, box, entity -> {
            if (predicate.test(entity)) {
                found.add(entity);
            }
            return class_7927.class_7928.field_41283;
        });
        return found;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return this.liveEntities(class_1657.class);
    }

    /** The entity list; a null box matches every entity. */
    private final class EntityList implements class_5577<class_1297> {
        private List<class_1297> live() {
            return class_1937.this.liveEntities(class_1297.class);
        }

        @Override
        public class_1297 method_31804(final int id) {
            return this.live().stream().filter(entity -> entity.method_5628() == id).findFirst().orElse(null);
        }

        @Override
        public class_1297 method_31808(final UUID uuid) {
            return this.live().stream().filter(entity -> entity.method_5667().equals(uuid)).findFirst().orElse(null);
        }

        @Override
        public Iterable<class_1297> method_31803() {
            return this.live();
        }

        @Override
        public <U extends class_1297> void method_31806(final class_5575<class_1297, U> filter, final class_7927<U> consumer) {
            this.method_31805(filter, null, consumer);
        }

        @Override
        public void method_31807(final class_238 box, final Consumer<class_1297> action) {
            for (final class_1297 entity : this.live()) {
                if (box == null || entity.method_5829().method_994(box)) {
                    action.accept(entity);
                }
            }
        }

        @Override
        public <U extends class_1297> void method_31805(final class_5575<class_1297, U> filter, final class_238 box, final class_7927<U> consumer) {
            for (final class_1297 entity : this.live()) {
                final U match = filter.method_31796(entity);
                if (match != null && (box == null || entity.method_5829().method_994(box)) && consumer.method_47006(match).method_47543()) {
                    return;
                }
            }
        }
    }

    /** Every stand-in level has the overworld's sky light. */
    private static final class_2874 OVERWORLD_TYPE = new class_2874(true);

    // What the stand-in does not model: chunks, light, biomes, ticks, sounds, particles, game events.

    @Override
    public boolean method_8393(final int chunkX, final int chunkZ) { return true; }
    @Override
    public class_2791 method_8402(final int chunkX, final int chunkZ, final class_2806 leastStatus, final boolean create) { return null; }
    /**
     * Makes a new chunk object on each call; Minecraft's World returns the loaded chunk.
     */
    public class_2818 method_8497(final int chunkX, final int chunkZ) { return new class_2818(this, new class_1923(chunkX, chunkZ)); }
    @Override
    public class_2802 method_8398() { return null; }
    @Override
    public class_3568 method_22336() { return null; }
    @Override
    public float method_24852(final class_2350 direction, final boolean shaded) { return 1.0f; }
    @Override
    public int method_8594() { return 0; }
    @Override
    public class_4543 method_22385() { return null; }
    @Override
    public class_6880<class_1959> method_22387(final int biomeX, final int biomeY, final int biomeZ) { return null; }
    @Override
    public boolean method_8608() { return this.field_9236; }
    @Override
    public int method_8615() { return 63; }
    /**
     * Every level reports this one type whatever its key; Minecraft's World returns the type it
     * was made with.
     */
    @Override
    public class_2874 method_8597() { return OVERWORLD_TYPE; }
    @Override
    public class_5455 method_30349() { return this.registryManager; }
    @Override
    public class_7699 method_45162() { return null; }
    @Override
    public class_2784 method_8621() { return this.field_9223; }
    @Override
    public long method_39224() { return this.tickOrder++; }
    @Override
    public class_6756<class_2248> method_8397() { return null; }
    @Override
    public class_6756<class_3611> method_8405() { return null; }
    @Override
    public class_5217 method_8401() { return null; }
    @Override
    public class_1266 method_8404(final class_2338 pos) { return null; }
    @Override
    public class_5819 method_8409() { return this.random; }
    @Override
    public net.minecraft.server.MinecraftServer method_8503() { return null; }
    @Override
    public void method_8396(final class_1657 source, final class_2338 pos, final class_3414 sound, final class_3419 category, final float volume, final float pitch) { }
    @Override
    public void method_8406(final class_2394 parameters, final double x, final double y, final double z, final double velocityX, final double velocityY, final double velocityZ) { }
    @Override
    public void method_8444(final class_1657 player, final int eventId, final class_2338 pos, final int data) { }
    @Override
    public void method_32888(final class_6880<class_5712> event, final class_243 pos, final class_5712.class_7397 emitter) { }

    @Override
    public void close() {
        // Clears entities and block states but keeps block entities and block events; Minecraft's
        // World closes its chunk manager.
        this.entities.clear();
        this.blockStates.clear();
    }
}
