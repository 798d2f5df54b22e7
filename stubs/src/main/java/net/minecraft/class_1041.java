// Stand-in for Minecraft 1.21.1's class_1041 (intermediary class_1041): only the members this mod calls.
package net.minecraft;

public class class_1041 {
}
