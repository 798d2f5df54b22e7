// Stand-in for Minecraft 1.21.1's net.minecraft.entity.player.PlayerInventory (intermediary class_1661): only the members this mod calls.
package net.minecraft;

public class class_1661 {
    public void method_7373(double arg0) { }
}
