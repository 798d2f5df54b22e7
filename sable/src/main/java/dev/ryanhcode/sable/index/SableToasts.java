/*
 * Three static class_370.class_9037 constants, one each for sub-level load, save and physics
 * failures, each created once when the class loads.
 */
package dev.ryanhcode.sable.index;

import net.minecraft.class_370;

public class SableToasts {

    public static final class_370.class_9037 SUB_LEVEL_LOAD_FAILURE = new class_370.class_9037();
    public static final class_370.class_9037 SUB_LEVEL_SAVE_FAILURE = new class_370.class_9037();
    public static final class_370.class_9037 SUB_LEVEL_PHYSICS_FAILURE = new class_370.class_9037();
}
