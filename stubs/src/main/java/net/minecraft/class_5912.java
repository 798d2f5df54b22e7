// Stand-in for Minecraft 1.21.1's class_5912 (intermediary class_5912): only the members this mod calls.
package net.minecraft;

public class class_5912 {
    public java.util.Optional method_14486(class_2960 arg0) { return null; }
}
