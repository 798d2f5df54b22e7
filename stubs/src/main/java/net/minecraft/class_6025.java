// Stand-in for Minecraft 1.21.1's class_6025 (intermediary class_6025): only the members this mod calls.
package net.minecraft;

public class class_6025 {
    public class_1309 method_35057() { return null; }
    public class_1924 method_48926() { return null; }
}
