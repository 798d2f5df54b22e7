// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.ClientPlayerEntity (intermediary class_746): only the members this mod calls.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(final class_638 world, final com.mojang.authlib.GameProfile profile) {
        super(world, world.method_43126(), 0.0f, profile);
    }
    public void method_3136() { }
}
