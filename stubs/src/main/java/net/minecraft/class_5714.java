// Stand-in for Minecraft 1.21.1's class_5714 (intermediary class_5714): only the members this mod calls.
package net.minecraft;

public interface class_5714 {
}
