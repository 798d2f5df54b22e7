// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.DimensionEffects (intermediary class_5294): only the members this mod calls.
package net.minecraft;

public class class_5294 {
    public boolean method_29993() { return false; }
}
