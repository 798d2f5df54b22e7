// Stand-in for Minecraft 1.21.1's net.minecraft.screen.ScreenTexts (intermediary class_5244): only the members this mod calls.
package net.minecraft;

public class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
}
