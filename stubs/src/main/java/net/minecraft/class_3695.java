// Stand-in for Minecraft 1.21.1's net.minecraft.util.profiler.Profiler (intermediary class_3695): only the members this mod calls.
package net.minecraft;

public interface class_3695 {
    default void method_15396(java.lang.String arg0) { }
    default void method_15405(java.lang.String arg0) { }
    default void method_15407() { }
}
