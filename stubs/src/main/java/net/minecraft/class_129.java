// Stand-in for Minecraft 1.21.1's net.minecraft.util.crash.CrashReportSection (intermediary class_129): only the members this mod calls.
package net.minecraft;

public class class_129 {
    public static void method_586(class_129 arg0, class_5539 arg1, class_2338 arg2, class_2680 arg3) { }
}
