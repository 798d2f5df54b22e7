// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerChunkLoadingManager (intermediary class_3898): only the members this mod calls.
package net.minecraft;

import java.util.List;

public class class_3898 {
    /** How far, in chunks, players see (the game's default view distance). */
    private static final int VIEW_DISTANCE = 10;

    public class_3218 field_17214;
    public java.util.Queue field_19343;

    /** Stand-in only: the chunk map of the level. */
    public class_3898(final class_3218 world) {
        this.field_17214 = world;
    }

    public void method_31414(class_1923 arg0, class_3194 arg1) { }

    /** The players of the level whose view distance covers the chunk (the stand-in keeps no view edges). */
    public List<class_3222> method_17210(final class_1923 chunkPos, final boolean onlyOnWatchDistanceEdge) {
        return this.field_17214.method_18456().stream().filter(player -> Math.max(Math.abs(player.method_31476().field_9181 - chunkPos.field_9181),
                Math.abs(player.method_31476().field_9180 - chunkPos.field_9180)) <= VIEW_DISTANCE).toList();
    }

    /** Stand-in only: what the chunk's holder does when it flushes a changed block, sending it to the players the lookup answers. */
    public void sendBlockChange(final class_2338 pos) {
        for (final class_3222 player : this.method_17210(new class_1923(pos), false)) {
            player.field_13987.method_14364(new class_2626(this.field_17214, pos));
        }
    }

    public static class class_3208 {
        public void method_18736(class_3222 arg0) { }
    }

    public static abstract class class_3216 {
    }
}
