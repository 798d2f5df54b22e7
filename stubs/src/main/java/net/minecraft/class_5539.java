// Stand-in for Minecraft 1.21.1's net.minecraft.world.HeightLimitView (intermediary class_5539): only the members this mod calls.
package net.minecraft;

public interface class_5539 {
    /** The overworld's height limits (y -64 to 319). */
    default int method_31607() { return -64; }
    default int method_31605() { return 384; }
    default int method_31600() { return this.method_31607() + this.method_31605(); }
}
