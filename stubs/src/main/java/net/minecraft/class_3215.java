// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerChunkManager (intermediary class_3215): only the members this mod calls.
package net.minecraft;

public class class_3215 extends class_2802 {
    /** Not final as in the game, so a test can put in the chunk map as a mod's mixin makes it. */
    public class_3898 field_17254;

    public class_3215(final class_3218 world) {
        this.field_17254 = new class_3898(world);
    }

    public class_3193 method_14131(long arg0) { return null; }
}
