// Stand-in for Minecraft 1.21.1's net.minecraft.client.particle.BlockDustParticle (intermediary class_727): only the members this mod calls.
package net.minecraft;

public class class_727 extends class_703 {
}
