// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.ChunkDataS2CPacket (intermediary class_2672): only the members this mod calls.
package net.minecraft;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public class class_2672 implements class_2596<class_2602> {
    private final int field_12236;
    private final int field_12235;

    /** Stand-in only: the chunk's blocks that are not air, in place of the game's chunk data (no light is sent). */
    public final Map<class_2338, class_2680> states = new HashMap<>();

    public class_2672(final class_2818 chunk, final class_3568 lightProvider, final BitSet skyBits, final BitSet blockBits) {
        final class_1923 pos = chunk.method_12004();
        this.field_12236 = pos.field_9181;
        this.field_12235 = pos.field_9180;
        final class_1937 world = chunk.field_12858;
        for (final class_2338 blockPos : class_2338.method_10094(pos.method_8326(), world.method_31607(), pos.method_8328(), pos.method_8326() + 15, world.method_31600() - 1, pos.method_8328() + 15)) {
            final class_2680 state = world.method_8320(blockPos);
            if (!state.method_26215()) {
                this.states.put(blockPos, state);
            }
        }
    }

    public int method_11523() { return this.field_12236; }
    public int method_11524() { return this.field_12235; }

    @Override
    public void method_11054(final class_2602 listener) { listener.method_11128(this); }
}
