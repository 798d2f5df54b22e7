// Stand-in for Minecraft 1.21.1's net.minecraft.util.crash.CrashException (intermediary class_148): only the members this mod calls.
package net.minecraft;

public class class_148 extends RuntimeException {
    public class_148(final class_128 report) {
        super(String.valueOf(report));
    }
}
