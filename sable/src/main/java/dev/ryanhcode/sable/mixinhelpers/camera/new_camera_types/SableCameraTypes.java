/*
 * Two camera-type constants fetched by name with Enum.valueOf, which throws
 * IllegalArgumentException during class initialization if the enum has no constant of that name.
 */
package dev.ryanhcode.sable.mixinhelpers.camera.new_camera_types;

import net.minecraft.class_5498;

public final class SableCameraTypes {

    public static final class_5498 SUB_LEVEL_VIEW = Enum.valueOf(class_5498.class, "SUB_LEVEL_VIEW");

    public static final class_5498 SUB_LEVEL_VIEW_UNLOCKED = Enum.valueOf(class_5498.class, "SUB_LEVEL_VIEW_UNLOCKED");

    private SableCameraTypes() {}
}
