// Stand-in for Minecraft 1.21.1's net.minecraft.client.particle.ParticleManager (intermediary class_702): only the members this mod calls.
package net.minecraft;

public class class_702 {
    public class_638 field_3834;
    public void method_3054(class_2338 arg0, class_2350 arg1) { }
    public void method_3058(class_703 arg0) { }
}
