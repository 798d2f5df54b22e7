// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screen.Screen (intermediary class_437): only the members this mod calls.
package net.minecraft;

public abstract class class_437 {
    public class_310 field_22787;
}
