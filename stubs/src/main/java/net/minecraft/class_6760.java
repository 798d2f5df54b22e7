// Stand-in for Minecraft 1.21.1's net.minecraft.world.tick.OrderedTick (intermediary class_6760): only the members this mod calls.
package net.minecraft;

public record class_6760<T>(T type, class_2338 pos) {
    public static class_6760 method_39410(java.lang.Object arg0, class_2338 arg1) { return null; }
}
