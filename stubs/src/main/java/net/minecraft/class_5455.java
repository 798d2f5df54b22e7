// Stand-in for Minecraft 1.21.1's net.minecraft.registry.DynamicRegistryManager (intermediary class_5455): only the members this mod calls.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    /** The registry of the key; throws when there is none. */
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    @Override
    default <T> class_7225<T> method_46762(final class_5321<? extends class_2378<? extends T>> registryRef) {
        return this.<T>method_30530(registryRef).method_46771();
    }

    /** A manager over the given registry of registries. */
    static class_5455 method_40302(final class_2378<? extends class_2378<?>> registries) {
        return new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> class_2378<E> method_30530(final class_5321<? extends class_2378<? extends E>> key) {
                final class_2378<?> registry = registries.method_10223(key.method_29177());
                if (registry == null) {
                    throw new IllegalStateException("Missing registry: " + key);
                }
                return (class_2378<E>) registry;
            }
        };
    }
}
