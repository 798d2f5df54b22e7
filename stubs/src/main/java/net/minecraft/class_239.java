// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.HitResult (intermediary class_239): only the members this mod calls.
package net.minecraft;

public abstract class class_239 {
    public class_243 field_1329;
    public class_239.class_240 method_17783() { return null; }
    public class_243 method_17784() { return null; }
    public double method_24801(class_1297 arg0) { return 0; }

    public static enum class_240 {
        field_1333, field_1332, field_1331;
    }
}
