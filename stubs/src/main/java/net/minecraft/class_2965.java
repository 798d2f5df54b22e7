// Stand-in for Minecraft 1.21.1's net.minecraft.block.dispenser.ProjectileDispenserBehavior (intermediary class_2965): only the members this mod calls.
package net.minecraft;

public class class_2965 {
}
