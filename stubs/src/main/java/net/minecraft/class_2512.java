// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtHelper (intermediary class_2512): only the members this mod calls.
package net.minecraft;

import java.util.UUID;

public final class class_2512 {
    private class_2512() {
    }

    /** A UUID stored as four ints, most significant first. */
    public static UUID method_25930(final class_2520 element) {
        final int[] ints = ((class_2495) element).method_10588();
        if (ints.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + ints.length + ".");
        }
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    /** A block state as its block id under "Name"; the stand-in's states have no properties. */
    public static class_2487 method_10686(final class_2680 state) {
        final class_2487 tag = new class_2487();
        tag.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        return tag;
    }

    /** The default state of the block named under "Name"; air when the lookup has no such block, as in vanilla. */
    public static class_2680 method_10681(final class_7871<class_2248> blocks, final class_2487 tag) {
        return blocks.method_46746(class_5321.method_29179(class_7924.field_41254, class_2960.method_60654(tag.method_10558("Name"))))
                .map(entry -> entry.comp_349().method_9564())
                .orElse(class_2246.field_10124.method_9564());
    }

    public static class_2495 method_25929(final UUID uuid) {
        final long most = uuid.getMostSignificantBits();
        final long least = uuid.getLeastSignificantBits();
        return new class_2495(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }
}
