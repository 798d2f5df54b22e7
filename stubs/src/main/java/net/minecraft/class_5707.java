// Stand-in for Minecraft 1.21.1's net.minecraft.world.event.BlockPositionSource (intermediary class_5707): only the members this mod calls.
package net.minecraft;

public class class_5707 implements class_5716 {
    private final class_2338 pos;

    public class_5707(final class_2338 pos) {
        this.pos = pos;
    }
}
