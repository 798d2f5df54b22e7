// Stand-in for Minecraft 1.21.1's net.minecraft.block.entity.BlockEntity (intermediary class_2586): only the members this mod calls.
package net.minecraft;

/** A block entity of a registered type at a position; its data is written to and read from NBT with its type's id. */
public abstract class class_2586 {
    private final class_2591<?> field_11864;
    protected final class_2338 field_11867;

    public class_2586(final class_2591<?> type, final class_2338 pos, final class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
    }

    public class_2338 method_11016() { return this.field_11867; }

    /** readNbt: the subclass reads its data. */
    protected void method_11014(final class_2487 nbt, final class_7225.class_7874 registries) { }

    /** writeNbt: the subclass writes its data. */
    protected void method_11007(final class_2487 nbt, final class_7225.class_7874 registries) { }

    /** createNbtWithIdentifyingData: the data with the type's id and the position. */
    public final class_2487 method_38242(final class_7225.class_7874 registries) {
        final class_2487 nbt = new class_2487();
        this.method_11007(nbt, registries);
        nbt.method_10582("id", class_7923.field_41181.method_10221(this.field_11864).toString());
        nbt.method_10569("x", this.field_11867.method_10263());
        nbt.method_10569("y", this.field_11867.method_10264());
        nbt.method_10569("z", this.field_11867.method_10260());
        return nbt;
    }

    /** posFromNbt */
    public static class_2338 method_38239(final class_2487 nbt) {
        return new class_2338(nbt.method_10550("x"), nbt.method_10550("y"), nbt.method_10550("z"));
    }

    /** createFromNbt: a block entity of the tag's type id that read the tag; null for an unknown id. */
    public static class_2586 method_11005(final class_2338 pos, final class_2680 state, final class_2487 nbt, final class_7225.class_7874 registries) {
        final class_2591<?> type = class_7923.field_41181.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (type == null) {
            return null;
        }
        final class_2586 blockEntity = type.method_11032(pos, state);
        blockEntity.method_11014(nbt, registries);
        return blockEntity;
    }
}
