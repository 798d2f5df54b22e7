// Stand-in for Minecraft 1.21.1's net.minecraft.world.RaycastContext (intermediary class_3959): only the members this mod calls.
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    public class_3959.class_3960 field_17555;
    public class_3959.class_242 field_17556;
    public class_3726 field_17557;

    public class_3959(final class_243 start, final class_243 end, final class_3960 shapeType, final class_242 fluid, final class_1297 entity) {
        this(start, end, shapeType, fluid, entity == null ? class_3726.method_16194() : class_3726.method_16195(entity));
    }

    public class_3959(final class_243 start, final class_243 end, final class_3960 shapeType, final class_242 fluid, final class_3726 context) {
        this.start = start;
        this.end = end;
        this.field_17555 = shapeType;
        this.field_17556 = fluid;
        this.field_17557 = context;
    }

    public class_243 method_17747() { return this.end; }
    /**
     * Both give null here, whereas Minecraft returns the block's shape of the chosen type, and the
     * fluid's shape when the fluid mode includes it.
     */
    public class_265 method_17748(class_2680 arg0, class_1922 arg1, class_2338 arg2) { return null; }
    public class_265 method_17749(class_3610 arg0, class_1922 arg1, class_2338 arg2) { return null; }
    public class_243 method_17750() { return this.start; }

    public static enum class_242 {
        field_1348, field_1345, field_1347;
    }

    public static enum class_3960 {
        field_17558, field_17559, field_36337, field_23142;
    }
}
