// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.HitResult (intermediary class_239): only the members this mod calls.
package net.minecraft;

public abstract class class_239 {
    public class_243 field_1329;

    protected class_239(final class_243 pos) {
        this.field_1329 = pos;
    }

    public abstract class_239.class_240 method_17783();
    public class_243 method_17784() { return this.field_1329; }
    public double method_24801(class_1297 arg0) { return 0; }

    public static enum class_240 {
        field_1333, field_1332, field_1331;
    }
}
