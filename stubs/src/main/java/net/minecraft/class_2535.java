// Stand-in for Minecraft 1.21.1's net.minecraft.network.ClientConnection (intermediary class_2535): only the members this mod calls.
package net.minecraft;

public class class_2535 {
    public void method_10743(class_2596 arg0) { }
}
