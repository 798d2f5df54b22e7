// Stand-in for Minecraft 1.21.1's net.minecraft.client.particle.WaterSuspendParticle (intermediary class_723): only the members this mod calls.
package net.minecraft;

public class class_723 extends class_703 {
    protected class_723(final class_638 world, final double x, final double y, final double z) {
        super(world, x, y, z);
    }
}
