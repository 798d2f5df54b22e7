// Stand-in for Minecraft 1.21.1's net.minecraft.util.function.LazyIterationConsumer (intermediary class_7927): only the members this mod calls.
package net.minecraft;

public interface class_7927<T> {
    class_7927.class_7928 method_47006(T value);

    enum class_7928 {
        field_41283, field_41284;

        public boolean method_47543() {
            return this == field_41284;
        }
    }
}
