// Stand-in for Minecraft 1.21.1's net.minecraft.registry.DefaultedRegistry (intermediary class_7922): the type of the block registry.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
