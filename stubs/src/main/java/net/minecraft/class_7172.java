// Stand-in for Minecraft 1.21.1's net.minecraft.client.option.SimpleOption (intermediary class_7172): only the members this mod calls.
package net.minecraft;

public class class_7172<T> {
    private final T value;

    public class_7172(final T value) {
        this.value = value;
    }

    public T method_41753() { return this.value; }
}
