// Stand-in for Minecraft 1.21.1's net.minecraft.world.event.listener.SimpleGameEventDispatcher (intermediary class_5711): only the members this mod calls.
package net.minecraft;

public class class_5711 {
    public java.util.Optional method_32936(class_3218 arg0, class_243 arg1, class_5714 arg2) { return null; }
}
