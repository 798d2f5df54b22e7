// Stand-in for Minecraft 1.21.1's net.minecraft.world.TestableWorld (intermediary class_3746): only the members this mod calls.
package net.minecraft;

import java.util.function.Predicate;

public interface class_3746 {
    boolean method_16358(class_2338 pos, Predicate<class_2680> state);
    boolean method_35237(class_2338 pos, Predicate<class_3610> state);
}
