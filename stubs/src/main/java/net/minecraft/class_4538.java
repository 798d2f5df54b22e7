// Stand-in for Minecraft 1.21.1's net.minecraft.world.WorldView (intermediary class_4538): only the members this mod calls.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941 {
    /**
     * Always false in this stub, unlike the game, which checks the world between the two
     * positions.
     */
    default boolean method_22343(class_2338 arg0, class_2338 arg1) { return false; }
    class_4543 method_22385();
    class_6880<class_1959> method_22387(int biomeX, int biomeY, int biomeZ);
    class_5455 method_30349();
    class_7699 method_45162();

    default <T> class_7225<T> method_45448(final class_5321<? extends class_2378<? extends T>> registryRef) {
        return this.method_30349().<T>method_30530(registryRef).method_46771();
    }

    boolean method_8393(int chunkX, int chunkZ);
    class_2791 method_8402(int chunkX, int chunkZ, class_2806 leastStatus, boolean create);
    int method_8594();
    class_2874 method_8597();
    boolean method_8608();
    int method_8615();
    int method_8624(class_2902.class_2903 heightmap, int x, int z);
}
