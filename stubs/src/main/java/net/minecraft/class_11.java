// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.Path (intermediary class_11): only the members this mod calls.
package net.minecraft;

public class class_11 {
    public class_2338 method_31031(int arg0) { return null; }
    public class_2338 method_31032() { return null; }
    public boolean method_46() { return false; }
    public class_2338 method_48() { return null; }
    public class_243 method_49(class_1297 arg0) { return null; }
}
