// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.block.entity.BlockEntityRenderer (intermediary class_827): only the members this mod calls.
package net.minecraft;

public interface class_827<T extends class_2586> {
    default boolean method_33892(class_2586 arg0, class_243 arg1) { return false; }
}
