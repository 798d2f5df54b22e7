// Stand-in for Minecraft 1.21.1's net.minecraft.registry.RegistryWrapper (intermediary class_7225): only the members this mod calls.
package net.minecraft;

import java.util.stream.Stream;

public interface class_7225<T> extends class_7871<T> {
    Stream<class_6880.class_6883<T>> method_42017();

    /** WrapperLookup: the registries by key. */
    interface class_7874 {
        <T> class_7225<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef);
    }
}
