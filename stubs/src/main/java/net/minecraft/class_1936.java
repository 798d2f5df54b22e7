// Stand-in for Minecraft 1.21.1's net.minecraft.world.WorldAccess (intermediary class_1936): only the members this mod calls.
package net.minecraft;

public interface class_1936 extends class_5423 {
    void method_32888(class_6880<class_5712> event, class_243 pos, class_5712.class_7397 emitter);
    long method_39224();
    void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);
    class_6756<class_2248> method_8397();
    class_2802 method_8398();
    class_5217 method_8401();
    class_1266 method_8404(class_2338 pos);
    class_6756<class_3611> method_8405();
    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
    class_5819 method_8409();
    void method_8444(class_1657 player, int eventId, class_2338 pos, int data);
    net.minecraft.server.MinecraftServer method_8503();
}
