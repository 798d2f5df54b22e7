// Stand-in for Minecraft 1.21.1's net.minecraft.block.entity.BlockEntityType (intermediary class_2591): only the members this mod calls.
package net.minecraft;

import java.util.function.BiFunction;

/** A registered block entity type that makes its block entities. */
public class class_2591<T extends class_2586> {
    public static final class_2591<class_2625> field_11911 = register("sign", class_2625::new);

    private final BiFunction<class_2338, class_2680, T> factory;

    private class_2591(final BiFunction<class_2338, class_2680, T> factory) {
        this.factory = factory;
    }

    private static <T extends class_2586> class_2591<T> register(final String id, final BiFunction<class_2338, class_2680, T> factory) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("minecraft", id), new class_2591<>(factory));
    }

    /** instantiate */
    public T method_11032(final class_2338 pos, final class_2680 state) {
        return this.factory.apply(pos, state);
    }
}
