// Stand-in for Minecraft 1.21.1's net.minecraft.client.particle.BlockDustParticle (intermediary class_727): only the members this mod calls.
package net.minecraft;

public class class_727 extends class_703 {
    public class_727(final class_638 world, final double x, final double y, final double z) {
        super(world, x, y, z);
    }
}
