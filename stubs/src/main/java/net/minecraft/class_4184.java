// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.Camera (intermediary class_4184): only the members this mod calls.
package net.minecraft;

public class class_4184 {
    public class_1922 field_18710;
    public class_1297 field_18711;
    public class_243 field_18712 = class_243.field_1353;
    public org.joml.Vector3f field_18714;
    public void method_19317() { }
    public float method_19318(float arg0) { return 0; }
    /**
     * The body is empty here, unlike the game's camera update, which moves, turns and refocuses
     * the camera; in this stub only method_19327 changes the position.
     */
    public void method_19321(class_1922 arg0, class_1297 arg1, boolean arg2, boolean arg3, float arg4) { }
    private final class_2338.class_2339 blockPos = new class_2338.class_2339();
    private final org.joml.Quaternionf rotation = new org.joml.Quaternionf();
    private float pitch;
    private float yaw;
    private boolean thirdPerson;
    public class_243 method_19326() { return this.field_18712; }
    public void method_19327(double x, double y, double z) {
        this.field_18712 = new class_243(x, y, z);
        this.blockPos.method_10102(x, y, z);
    }
    public class_2338 method_19328() { return this.blockPos; }
    public float method_19329() { return this.pitch; }
    public float method_19330() { return this.yaw; }
    public org.joml.Quaternionf method_23767() { return this.rotation; }
    public boolean method_19333() { return this.thirdPerson; }
    /**
     * This stub gives null even when field_18711 is set, whereas the game returns the entity the
     * camera follows.
     */
    public class_1297 method_19331() { return null; }
    public class_5636 method_19334() { return null; }
    public class_4184.class_6355 method_36425() { return null; }

    public static class class_6355 {
        public class_243 method_36426() { return null; }
        public class_243 method_36427(float arg0, float arg1) { return null; }
        public class_243 method_36429() { return null; }
        public class_243 method_36430() { return null; }
        public class_243 method_36431() { return null; }
    }
}
