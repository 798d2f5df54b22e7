// Stand-in for Minecraft 1.21.1's net.minecraft.entity.LivingEntity (intermediary class_1309): only the members this mod calls.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1309(final class_1299<? extends class_1309> type, final class_1937 world) {
        super(type, world);
    }
    private class_5131 attributes;

    /** The entity's attributes, made from its type's defaults on first use. */
    public class_5131 method_6127() {
        // Made on first call here, whereas Minecraft's LivingEntity makes its attributes in the
        // constructor.
        if (this.attributes == null) {
            @SuppressWarnings("unchecked") final class_1299<? extends class_1309> type = (class_1299<? extends class_1309>) this.method_5864();
            this.attributes = new class_5131(class_5135.method_26873(type));
        }
        return this.attributes;
    }

    public class_1324 method_5996(final class_6880<class_1320> attribute) { return this.method_6127().method_45329(attribute); }
    public double method_45325(final class_6880<class_1320> attribute) { return this.method_6127().method_26852(attribute); }
    public int field_6210;
    public double field_6221;
    public double field_6284;
    public void method_18392(class_2338 arg0) { }
    /**
     * Gives null in this stub; Minecraft's returns an Optional, never null.
     */
    public java.util.Optional method_18398() { return null; }
    public class_2350 method_18401() { return null; }
    public void method_18404(class_2338 arg0) { }
    public boolean method_26319(class_3610 arg0) { return false; }
    public void method_29242(boolean arg0) { }
    public void method_48565(float arg0) { }
    public void method_6007() { }
    public void method_6038(class_1297 arg0) { }
    public void method_6043() { }
    public class_1799 method_6047() { return null; }
    public boolean method_6101() { return false; }
    public float method_6106() { return 0; }
    public void method_6119() { }
}
