// Stand-in for Minecraft 1.21.1's net.minecraft.network.NetworkThreadUtils (intermediary class_2600): only the members this mod calls.
package net.minecraft;

public class class_2600 {
    public void method_11073(class_2596 arg0, class_2547 arg1, class_3218 arg2) { }
}
