// Stand-in for Minecraft 1.21.1's net.minecraft.world.event.listener.Vibration (intermediary class_7269): only the members this mod calls.
package net.minecraft;

public record class_7269(class_243 comp_659) {
}
