// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.block.entity.BlockEntityRenderDispatcher (intermediary class_824): only the members this mod calls.
package net.minecraft;

public class class_824 {
    public void method_23079(class_827 arg0, class_2586 arg1, float arg2, class_4587 arg3, class_4597 arg4) { }
    public void method_3555(class_2586 arg0, float arg1, class_4587 arg2, class_4597 arg3) { }
}
