// Stand-in for Minecraft 1.21.1's net.minecraft.util.Clearable (intermediary class_3829): only the members this mod calls.
package net.minecraft;

public interface class_3829 {
    void method_5448();

    /** Clears the object when it is clearable. */
    static void method_16825(final Object o) {
        if (o instanceof final class_3829 clearable) {
            clearable.method_5448();
        }
    }
}
