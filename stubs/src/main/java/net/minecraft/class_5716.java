// Stand-in for Minecraft 1.21.1's net.minecraft.world.event.PositionSource (intermediary class_5716): only the members this mod calls.
package net.minecraft;

public interface class_5716 {
    default java.util.Optional method_32956(class_1937 arg0) { return null; }
}
