// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.RenderTickCounter (intermediary class_9779): only the members this mod calls.
package net.minecraft;

public interface class_9779 {
    default float method_60637(boolean arg0) { return 0; }
}
