// Stand-in for Minecraft 1.21.1's net.minecraft.entity.Entity (intermediary class_1297): only the members this mod calls.
package net.minecraft;

public abstract class class_1297 implements class_5568, class_1275 {
    private static final java.util.concurrent.atomic.AtomicInteger CURRENT_ID = new java.util.concurrent.atomic.AtomicInteger();

    private final class_1299<?> type;
    private final class_4048 dimensions;
    private final int id = CURRENT_ID.incrementAndGet();
    protected java.util.UUID field_6021 = java.util.UUID.randomUUID();
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private class_1297.class_5529 removalReason;

    public class_1297(final class_1299<?> type, final class_1937 world) {
        this.type = type;
        this.field_6002 = world;
        this.dimensions = type.method_18386();
        this.method_5814(0.0, 0.0, 0.0);
    }

    @Override
    public int method_5628() { return this.id; }
    @Override
    public java.util.UUID method_5667() { return this.field_6021; }
    @Override
    public class_2338 method_24515() { return this.field_22468; }
    @Override
    public class_238 method_5829() { return this.boundingBox; }
    /**
     * Gives the type's registry id as literal text, unlike Minecraft, which gives the custom name
     * when one is set and otherwise the type's translatable name.
     */
    @Override
    public class_2561 method_5477() { return class_2561.method_43470(String.valueOf(class_7923.field_41177.method_10221(this.type))); }
    public class_243 field_22467;
    public class_2338 field_22468;
    public boolean field_34927;
    public boolean field_36331;
    public class_2680 field_47742;
    public double field_5969;
    public boolean field_5976;
    public boolean field_5992;
    public class_1937 field_6002;
    public boolean field_6007;
    public double field_6014;
    public class_1297 field_6034;
    public double field_6036;
    /** lastRenderX, lastRenderY, lastRenderZ. */
    public double field_6038;
    public double field_5971;
    public double field_5989;
    /** adjustMovementForCollisions: the stand-in level has no block collisions, so the motion stays */
    public class_243 method_17835(final class_243 motion) { return motion; }
    /** The stand-in entities only stand. */
    public class_4050 method_18376() { return class_4050.field_18076; }
    public class_4048 method_18377(final class_4050 pose) { return this.type.method_18386(); }
    public class_243 method_18795(class_243 arg0, float arg1, float arg2) { return null; }
    public class_243 method_18798() { return this.velocity; }
    public void method_18799(final class_243 velocity) { this.velocity = velocity; }
    public void method_18800(final double x, final double y, final double z) { this.velocity = new class_243(x, y, z); }
    public class_243 method_19538() { return this.field_22467; }
    public boolean method_21752() { return false; }
    public double method_23317() { return this.field_22467.field_1352; }
    public double method_23318() { return this.field_22467.field_1351; }
    public double method_23320() { return this.field_22467.field_1351 + this.dimensions.eyeHeight(); }
    public double method_23321() { return this.field_22467.field_1350; }
    /** Moves the entity and its box (kept at its dimensions around the position). */
    public void method_23327(final double x, final double y, final double z) {
        this.field_22467 = new class_243(x, y, z);
        this.field_22468 = class_2338.method_49637(x, y, z);
        final double halfWidth = this.dimensions.width() / 2.0;
        this.boundingBox = new class_238(x - halfWidth, y, z - halfWidth, x + halfWidth, y + this.dimensions.height(), z + halfWidth);
    }
    public void method_24201(class_1297 arg0) { }
    public void method_24203(final double x, final double y, final double z) { this.method_5641(x, y, z, this.yaw, this.pitch); }
    public boolean method_24828() { return this.onGround; }
    public class_243 method_24829(class_1309 arg0) { return null; }
    public void method_29239() { }
    public void method_29495(final class_243 pos) { this.method_24203(pos.field_1352, pos.field_1351, pos.field_1350); }
    public class_243 method_30633(class_2350.class_2351 arg0, class_5459.class_5460 arg1) { return null; }
    public class_243 method_30951(float arg0) { return null; }
    public void method_31471(class_2604 arg0) { }
    public class_1923 method_31476() { return new class_1923(this.field_22468); }
    public int method_31478() { return this.field_22468.method_10264(); }
    public boolean method_31481() { return this.removalReason != null; }
    public void method_33567(double arg0, double arg1, double arg2) { }
    public class_243 method_33571() { return new class_243(this.method_23317(), this.method_23320(), this.method_23321()); }
    public void method_33574(final class_243 pos) { this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
    public class_1297.class_5529 method_35049() { return this.removalReason; }
    public float method_36454() { return this.yaw; }
    public float method_36455() { return this.pitch; }
    public void method_36456(final float yaw) { this.yaw = yaw; }
    public void method_36457(final float pitch) { this.pitch = pitch; }
    public class_1937 method_37908() { return this.field_6002; }
    public boolean method_39759(class_243 arg0) { return false; }
    public void method_45319(final class_243 velocity) { this.velocity = this.velocity.method_1019(velocity); }
    public class_2680 method_55667() { return null; }
    public void method_5622(class_2680 arg0) { }
    public boolean method_5624() { return false; }
    public boolean method_5626(class_1297 arg0) { return false; }
    public void method_5630() { }
    public void method_5641(final double x, final double y, final double z, final float yaw, final float pitch) {
        this.method_5814(x, y, z);
        this.method_5710(yaw, pitch);
        // Resets only the previous position; Minecraft also resets the last render position and
        // the previous yaw and pitch here.
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
    }
    public class_2487 method_5647(class_2487 arg0) { return null; }
    public double method_5649(final double x, final double y, final double z) {
        final double dx = this.method_23317() - x;
        final double dy = this.method_23318() - y;
        final double dz = this.method_23321() - z;
        return dx * dx + dy * dy + dz * dz;
    }
    /**
     * Only records the first reason, unlike Minecraft, which also dismounts the entity and its
     * passengers and notifies the world of the removal.
     */
    public void method_5650(final class_1297.class_5529 reason) { if (this.removalReason == null) this.removalReason = reason; }
    public void method_5651(class_2487 arg0) { }
    public void method_5652(class_2487 arg0) { }
    public java.util.List<class_1297> method_5685() { return java.util.List.of(); }
    public boolean method_5692(class_6862 arg0, double arg1) { return false; }
    public void method_5702(class_2183.class_2184 arg0, class_243 arg1) { }
    public double method_5707(final class_243 pos) { return this.method_5649(pos.field_1352, pos.field_1351, pos.field_1350); }
    public void method_5710(final float yaw, final float pitch) { this.yaw = yaw % 360.0f; this.pitch = pitch % 360.0f; }
    /** The unit look vector of the pitch and yaw. */
    public class_243 method_5720() {
        final double pitch = Math.toRadians(this.pitch);
        final double yaw = Math.toRadians(-this.yaw);
        return new class_243(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public void method_5724(float arg0, class_243 arg1) { }
    public float method_5739(final class_1297 entity) { return (float) Math.sqrt(this.method_5707(entity.method_19538())); }
    public class_239 method_5745(double arg0, float arg1, boolean arg2) { return null; }
    public void method_5749(class_2487 arg0) { }
    public float method_5751() { return this.dimensions.eyeHeight(); }
    public void method_5759(double arg0, double arg1, double arg2, float arg3, float arg4, int arg5) { }
    public boolean method_5767() { return false; }
    public void method_5768() { this.method_5650(class_1297.class_5529.field_26998); }
    /**
     * An empty tick, unlike Minecraft, whose tick runs the base entity tick.
     */
    public void method_5773() { }
    public boolean method_5782() { return false; }
    /** Moves by the movement; the stand-in levels have no block collisions. */
    public void method_5784(final class_1313 type, final class_243 movement) { this.method_33574(this.field_22467.method_1019(movement)); }
    public void method_5790() { }
    public void method_5796(boolean arg0) { }
    public boolean method_5805() { return !this.method_31481(); }
    public void method_5814(final double x, final double y, final double z) { this.method_23327(x, y, z); }
    public boolean method_5817() { return false; }
    /** getCameraPosVec: the eye position between the previous and the current position */
    public class_243 method_5836(final float tickDelta) {
        return new class_243(class_3532.method_16436(tickDelta, this.field_6014, this.method_23317()),
                class_3532.method_16436(tickDelta, this.field_6036, this.method_23318()) + this.dimensions.eyeHeight(),
                class_3532.method_16436(tickDelta, this.field_5969, this.method_23321()));
    }
    public void method_5842() { }
    public class_2499 method_5846(double[] arg0) { return null; }
    public void method_5848() { }
    public void method_5852() { }
    public class_1297 method_5854() { return this.field_6034; }
    public class_1299<?> method_5864() { return this.type; }
    /** Starts riding the vehicle (no passenger list or mount checks in the stand-in). */
    public boolean method_5873(final class_1297 vehicle, final boolean force) {
        this.field_6034 = vehicle;
        return true;
    }
    public class_5819 method_59922() { return null; }
    /**
     * Ignores the movement, which Minecraft also uses to find the block supporting the entity.
     */
    public void method_60607(final boolean onGround, final class_243 movement) { this.onGround = onGround; }

    /**
     * Holds only the save flag; Minecraft's reasons also carry a destroy flag, true for the first
     * two, with no counterpart here.
     */
    public static enum class_5529 {
        field_26998(false), field_26999(false), field_27000(true), field_27001(false), field_27002(false);

        private final boolean save;

        class_5529(final boolean save) {
            this.save = save;
        }

        public boolean method_31487() { return this.save; }
    }
}
