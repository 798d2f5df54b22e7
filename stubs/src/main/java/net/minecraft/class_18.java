// Stand-in for Minecraft 1.21.1's net.minecraft.world.PersistentState (intermediary class_18): only the members this mod calls.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** Writes this state into the compound and returns it. */
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    public void method_80() {
        this.method_78(true);
    }

    public void method_78(final boolean dirty) {
        this.dirty = dirty;
    }

    public boolean method_79() {
        return this.dirty;
    }

    /** How to make a new state and how to read a saved one; the data fix type may be null. */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 type) {
    }
}
