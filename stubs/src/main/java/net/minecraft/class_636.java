// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.ClientPlayerInteractionManager (intermediary class_636): only the members this mod calls.
package net.minecraft;

public class class_636 {
    public class_310 field_3712;
    public boolean method_2910(class_2338 arg0, class_2350 arg1) { return false; }
}
