// Stand-in for Minecraft 1.21.1's class_7172 (intermediary class_7172): only the members this mod calls.
package net.minecraft;

public class class_7172 {
    public java.lang.Object method_41753() { return null; }
}
