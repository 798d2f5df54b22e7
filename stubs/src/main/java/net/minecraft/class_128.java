// Stand-in for Minecraft 1.21.1's net.minecraft.util.crash.CrashReport (intermediary class_128): only the members this mod calls.
package net.minecraft;

public class class_128 {
    public static class_128 method_560(java.lang.Throwable arg0, java.lang.String arg1) { return null; }
    public class_129 method_562(java.lang.String arg0) { return null; }
}
