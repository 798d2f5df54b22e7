// Stand-in for Minecraft 1.21.1's net.minecraft.registry.RegistryKeys (intermediary class_7924): only the members this mod calls.
package net.minecraft;

/**
 * Each key names the registry minecraft:<id>; class_7923 registers its registries under these
 * keys.
 */
public class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    public static final class_5321<class_2378<class_3611>> field_41270 = of("fluid");
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");
    public static final class_5321<class_2378<class_1320>> field_41251 = of("attribute");
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = of("block_entity_type");
    public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");

    private static <T> class_5321<class_2378<T>> of(final String id) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", id));
    }
}
