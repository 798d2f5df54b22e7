// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222): only the members this mod calls.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(final net.minecraft.server.MinecraftServer server, final class_3218 world, final com.mojang.authlib.GameProfile profile) {
        super(world, world.method_43126(), 0.0f, profile);
        this.field_13995 = server;
    }
    public class_3244 field_13987;
    public net.minecraft.server.MinecraftServer field_13995;
    public class_5321 field_23191;
    public class_2338 field_23192;
    public boolean field_23193;
    public float field_26353;
    public boolean method_14208() { return false; }
    public class_2338 method_26280() { return null; }
    public class_5321 method_26281() { return null; }
    public boolean method_26282() { return false; }
    /**
     * This stub ignores every argument, so the spawn getters still give null, false and zero,
     * whereas Minecraft stores the player's spawn point.
     */
    public void method_26284(class_5321 arg0, class_2338 arg1, float arg2, boolean arg3, boolean arg4) { }
    public boolean method_26287(class_2338 arg0) { return false; }
    public float method_30631() { return 0; }
    public class_3218 method_51469() { return (class_3218) this.method_37908(); }
    public java.util.Optional method_60588(class_3218 arg0, class_2338 arg1, float arg2, boolean arg3, boolean arg4) { return null; }
    public class_5454 method_60590(boolean arg0, class_5454.class_9823 arg1) { return null; }
    public void method_60592(class_3222 arg0) { }

    public static record class_9773(class_243 pos, float yaw) {
    }
}
