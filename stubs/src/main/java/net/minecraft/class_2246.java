// Stand-in for Minecraft 1.21.1's net.minecraft.block.Blocks (intermediary class_2246): only the members this mod calls.
package net.minecraft;

public class class_2246 {
    /**
     * Air is a plain block with these settings here, while Minecraft uses its own air block class.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_26250()));
    /**
     * Stone, planks and glass get bare default settings here, with no strength or sound, and glass
     * is not Minecraft's transparent block class.
     */
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10033 = register("glass", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10375 = register("tnt", new class_2530(class_4970.class_2251.method_9637()));
    public static final class_2248 field_16332 = register("bell", new class_3709(class_4970.class_2251.method_9637()));
    public static final class_2248 field_20421 = register("beehive", new class_4481(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10121 = register("oak_sign", new class_2508(class_4719.field_21676, class_4970.class_2251.method_9637().method_9634()));
    /** Collides only with what may walk on it, so it has no plain collision shape. */
    public static final class_2248 field_27879 = register("powder_snow", new class_2248(class_4970.class_2251.method_9637().method_9634()));

    private static class_2248 register(final String id, final class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
}
