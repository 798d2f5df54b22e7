// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.MobEntity (intermediary class_1308): only the members this mod calls.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected class_1308(final class_1299<? extends class_1308> type, final class_1937 world) {
        super(type, world);
    }
    private class_1309 target;
    public class_1309 method_5968() { return this.target; }
    public void method_5980(final class_1309 target) { this.target = target; }
    public boolean method_18410() { return false; }
    public class_2338 method_18412() { return null; }
}
