// Stand-in for Minecraft 1.21.1's net.minecraft.datafixer.DataFixTypes (intermediary class_4284): a type only; the stand-ins run no data fixers.
package net.minecraft;

public enum class_4284 {
}
