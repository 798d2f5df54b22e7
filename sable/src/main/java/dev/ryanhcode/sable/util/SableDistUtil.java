package dev.ryanhcode.sable.util;

import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Utilities for safely accessing client-side things
 */
public class SableDistUtil {

    /**
     * Gets the level instance for the client
     */
    public static class_1937 getClientLevel() {
        // Touches client-only classes, so call this only on the client.
        return class_310.method_1551().field_1687;
    }

    /**
     * Is the given level a clientside level?
     */
    public static boolean isClientLevel(final class_1937 level) {
        return level instanceof class_638;
    }
}
