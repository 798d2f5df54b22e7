// Stand-in for Minecraft 1.21.1's class_3565 (intermediary class_3565): only the members this mod calls.
package net.minecraft;

public interface class_3565 {
    /** doLightUpdates: light is not modelled, so there is nothing to update */
    default int method_15516() { return 0; }
}
