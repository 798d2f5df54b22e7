// Stand-in for Minecraft 1.21.1's class_7265 (intermediary class_7265): only the members this mod calls.
package net.minecraft;

public class class_7265 {
    public class_243 method_19538() { return null; }
    public boolean method_31481() { return false; }
    public class_1937 method_37908() { return null; }
    public class_238 method_5829() { return null; }
}
