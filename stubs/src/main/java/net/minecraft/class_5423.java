// Stand-in for Minecraft 1.21.1's net.minecraft.world.RegistryWorldView (intermediary class_5423): only the members this mod calls.
package net.minecraft;

public interface class_5423 extends class_1924, class_4538, class_3746, class_1945 {
}
