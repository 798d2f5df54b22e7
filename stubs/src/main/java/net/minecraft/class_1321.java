// Stand-in for Minecraft 1.21.1's net.minecraft.entity.passive.TameableEntity (intermediary class_1321): only the members this mod calls.
package net.minecraft;

public abstract class class_1321 extends class_1314 {
    protected class_1321(final class_1299<? extends class_1321> type, final class_1937 world) {
        super(type, world);
    }
    public boolean method_60711(int arg0, int arg1, int arg2) { return false; }
    public boolean method_60717(class_2338 arg0) { return false; }
}
