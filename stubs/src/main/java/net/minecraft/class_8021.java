// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.Widget (intermediary class_8021): only the members this mod calls.
package net.minecraft;

public interface class_8021 {
}
