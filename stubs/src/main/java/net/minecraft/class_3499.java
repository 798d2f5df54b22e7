// Stand-in for Minecraft 1.21.1's net.minecraft.structure.StructureTemplate (intermediary class_3499): only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A template read from the structure NBT format: a size and a block state per position. */
public class class_3499 {
    private final List<BlockInfo> blocks = new ArrayList<>();
    private class_2382 size = new class_2382(0, 0, 0);

    private record BlockInfo(class_2338 pos, class_2680 state) {
    }

    /**
     * Reads {@code size} ([x, y, z]), the palette ({@code palette}, or the first of {@code palettes};
     * entries {@code {Name, Properties}}) and {@code blocks} ({@code {pos: [x, y, z], state}}).
     * Unknown block names read as air; properties are not kept, as the stand-in blocks have none.
     */
    public void method_15183(final class_7871<class_2248> blockLookup, final class_2487 nbt) {
        this.blocks.clear();
        final class_2499 size = nbt.method_10554("size", class_2520.field_33253);
        this.size = new class_2382(size.method_10600(0), size.method_10600(1), size.method_10600(2));
        final class_2499 palette = nbt.method_10573("palettes", class_2520.field_33259)
                ? (class_2499) nbt.method_10554("palettes", class_2520.field_33259).get(0)
                : nbt.method_10554("palette", class_2520.field_33260);
        final List<class_2680> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            final class_2960 id = class_2960.method_60654(palette.method_10602(i).method_10558("Name"));
            states.add(blockLookup.method_46746(class_5321.method_29179(class_7924.field_41254, id))
                    .map(block -> block.comp_349().method_9564())
                    .orElse(class_2246.field_10124.method_9564()));
        }
        final class_2499 blocks = nbt.method_10554("blocks", class_2520.field_33260);
        for (int i = 0; i < blocks.size(); i++) {
            final class_2487 block = blocks.method_10602(i);
            final class_2499 pos = block.method_10554("pos", class_2520.field_33253);
            this.blocks.add(new BlockInfo(new class_2338(pos.method_10600(0), pos.method_10600(1), pos.method_10600(2)), states.get(block.method_10550("state"))));
        }
    }

    public class_2382 method_15160() {
        return this.size;
    }

    /** Sets each non-air block at pos + its position; false when the template has no blocks. */
    public boolean method_15172(final class_5425 world, final class_2338 pos, final class_2338 pivot, final class_3492 placementData, final class_5819 random, final int flags) {
        if (this.blocks.isEmpty()) {
            return false;
        }
        for (final BlockInfo block : this.blocks) {
            if (!block.state().method_26215()) {
                world.method_8652(pos.method_10081(block.pos()), block.state(), flags);
            }
        }
        return true;
    }
}
