// Stand-in for Minecraft 1.21.1's net.minecraft.util.Util (intermediary class_156): only the members this mod calls.
package net.minecraft;

public class class_156 {
    public static java.util.concurrent.ExecutorService method_18349() { return null; }
}
