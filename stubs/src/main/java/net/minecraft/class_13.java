// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.PathNodeNavigator (intermediary class_13): only the members this mod calls.
package net.minecraft;

public class class_13 {
    public class_11 method_52(class_1950 arg0, class_1308 arg1, java.util.Set arg2, float arg3, int arg4, float arg5) { return null; }
}
