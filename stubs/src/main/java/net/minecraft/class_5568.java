// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.EntityLike (intermediary class_5568): only the members this mod calls.
package net.minecraft;

public interface class_5568 {
    int method_5628();

    java.util.UUID method_5667();

    class_2338 method_24515();

    class_238 method_5829();
}
