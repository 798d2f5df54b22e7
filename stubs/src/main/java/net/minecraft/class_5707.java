// Stand-in for Minecraft 1.21.1's net.minecraft.world.event.BlockPositionSource (intermediary class_5707): only the members this mod calls.
package net.minecraft;

public class class_5707 {
}
