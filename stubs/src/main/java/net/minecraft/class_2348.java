// Stand-in for Minecraft 1.21.1's net.minecraft.registry.SimpleDefaultedRegistry (intermediary class_2348): a map registry of the defaulted type.
package net.minecraft;

public class class_2348<T> extends class_2370<T> implements class_7922<T> {
    public class_2348(final class_5321<? extends class_2378<T>> key) {
        super(key);
    }
}
