// Stand-in for Minecraft 1.21.1's net.minecraft.entity.EntityType (intermediary class_1299): only the members this mod calls.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * Only four types are registered here; Minecraft's EntityType registers every vanilla type.
     */
    public static final class_1299<class_1657> field_6097 = register("player", new class_1299<>(new class_4048(0.6f, 1.8f, 1.62f, false)));
    public static final class_1299<class_1542> field_6052 = register("item", new class_1299<>(new class_4048(0.25f, 0.25f, 0.2125f, false)));
    public static final class_1299<class_1541> field_6063 = register("tnt", new class_1299<>(new class_4048(0.98f, 0.98f, 0.15f, true)));
    public static final class_1299<class_4466> field_20346 = register("bee", new class_1299<>(new class_4048(0.7f, 0.6f, 0.3f, false)));

    private final class_4048 dimensions;

    public class_1299(final class_4048 dimensions) {
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(final String id, final class_1299<T> type) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), type);
    }

    public class_4048 method_18386() {
        return this.dimensions;
    }
    public class_1297 method_17843(class_2487 arg0, class_1937 arg1, java.util.function.Function arg2, class_1297 arg3) { return null; }
    public boolean method_20210(final class_6862<class_1299<?>> tag) { return class_7923.field_41177.method_47983(this).method_40220(tag); }
    /** The box of an entity of this type standing at the point. */
    public class_238 method_58629(final double x, final double y, final double z) {
        final double halfWidth = this.dimensions.width() / 2.0;
        return new class_238(x - halfWidth, y, z - halfWidth, x + halfWidth, y + this.dimensions.height(), z + halfWidth);
    }
}
