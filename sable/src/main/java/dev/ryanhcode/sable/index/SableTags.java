package dev.ryanhcode.sable.index;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * The mod's tags
 */
public final class SableTags {

    /**
     * Entities that live in plots and are removed once they leave their plot's bounds
     */
    public static final class_6862<class_1299<?>> DESTROY_WHEN_LEAVING_PLOT = class_6862.method_40092(class_7924.field_41266, Sable.sablePath("destroy_when_leaving_plot"));

    /**
     * Items that paddle a sub-level when used on water
     */
    public static final class_6862<class_1792> PADDLES = class_6862.method_40092(class_7924.field_41197, Sable.sablePath("paddles"));

    private SableTags() {
    }
}
