// Stand-in for Minecraft 1.21.1's net.minecraft.world.ModifiableWorld (intermediary class_1945): only the members this mod calls.
package net.minecraft;

public interface class_1945 {
    boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth);

    default boolean method_8652(final class_2338 pos, final class_2680 state, final int flags) {
        return this.method_30092(pos, state, flags, 512);
    }

    boolean method_8650(class_2338 pos, boolean move);

    boolean method_30093(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth);
}
