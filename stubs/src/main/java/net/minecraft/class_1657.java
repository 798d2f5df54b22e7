// Stand-in for Minecraft 1.21.1's net.minecraft.entity.player.PlayerEntity (intermediary class_1657): only the members this mod calls.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final com.mojang.authlib.GameProfile gameProfile;

    public class_1657(final class_1937 world, final class_2338 pos, final float yaw, final com.mojang.authlib.GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.gameProfile = gameProfile;
        this.field_6021 = gameProfile.getId();
        this.method_5641(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0f);
    }

    public com.mojang.authlib.GameProfile method_7334() { return this.gameProfile; }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(this.gameProfile.getName()); }
    public static class_5132.class_5133 method_26956() { return new class_5132.class_5133(); }
    public double method_55754() { return 0; }
    public boolean method_56092(class_238 arg0, double arg1) { return false; }
    public boolean method_56093(class_2338 arg0, double arg1) { return false; }
    public boolean method_7340() { return false; }
    public void method_7350() { }
    public void method_7353(class_2561 arg0, boolean arg1) { }
    /**
     * Gives null here, whereas Minecraft's player keeps an item cooldown manager from
     * construction.
     */
    public class_1796 method_7357() { return null; }
}
