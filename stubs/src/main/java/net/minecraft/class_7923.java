// Stand-in for Minecraft 1.21.1's net.minecraft.registry.Registries (intermediary class_7923): only the members this mod calls.
package net.minecraft;

/**
 * Static fields run in order, so field_41167 exists before each create call adds a registry to it
 * under its key; MinecraftServer loads the tags of every registry it holds.
 */
public class class_7923 {
    /** The registry of registries. */
    public static final class_2378<class_2378<?>> field_41167 = new class_2370<>(class_5321.method_29180(class_2960.method_60655("minecraft", "root")));
    public static final class_7922<class_2248> field_41175 = create(class_7924.field_41254, new class_2348<>(class_7924.field_41254));
    public static final class_2378<class_3611> field_41173 = create(class_7924.field_41270);
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197);
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266);
    public static final class_2378<class_1320> field_41190 = create(class_7924.field_41251);
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);

    static {
        // Registers the entries the stand-ins define, as Minecraft's bootstrap does.
        final Object[] bootstrap = {class_2246.field_10124, class_3612.field_15906, class_1299.field_6097, class_2591.field_11911};
    }

    private static <T> class_2378<T> create(final class_5321<class_2378<T>> key) {
        return create(key, new class_2370<>(key));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T, R extends class_2370<T>> R create(final class_5321<class_2378<T>> key, final R registry) {
        ((class_2370) field_41167).method_10272(key, registry);
        return registry;
    }
}
