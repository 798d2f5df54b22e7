// Stand-in for Minecraft 1.21.1's net.minecraft.particle.ParticleEffect (intermediary class_2394): only the members this mod calls.
package net.minecraft;

public interface class_2394 {
}
