// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.FuzzyPositions (intermediary class_5535): only the members this mod calls.
package net.minecraft;

public class class_5535 {
    public class_2338 method_31537(class_1314 arg0, int arg1, class_5819 arg2, class_2338 arg3) { return null; }
}
