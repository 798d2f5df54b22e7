// Stand-in for Minecraft 1.21.1's net.minecraft.entity.passive.TameableEntity (intermediary class_1321): only the members this mod calls.
package net.minecraft;

public abstract class class_1321 extends class_1314 implements class_6025 {
    /**
     * Plain field here; Minecraft keeps the owner in tracked entity data.
     */
    private java.util.UUID owner;

    public java.util.UUID method_6139() { return this.owner; }
    public void method_6174(final java.util.UUID owner) { this.owner = owner; }
    public class_1924 method_48926() { return this.method_37908(); }
    protected class_1321(final class_1299<? extends class_1321> type, final class_1937 world) {
        super(type, world);
    }
    public boolean method_60711(int arg0, int arg1, int arg2) { return false; }
    public boolean method_60717(class_2338 arg0) { return false; }
}
