// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.OtherClientPlayerEntity (intermediary class_745): only the members this mod calls.
package net.minecraft;

public class class_745 extends class_1657 {
    public class_745(final class_638 world, final com.mojang.authlib.GameProfile profile) {
        super(world, world.method_43126(), 0.0f, profile);
    }
}
