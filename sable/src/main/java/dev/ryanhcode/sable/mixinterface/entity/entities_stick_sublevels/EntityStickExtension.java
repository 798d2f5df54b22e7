package dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels;

import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * Added to class_1297: a plot position the entity keeps while its sub-level moves.
 */
public interface EntityStickExtension {

    void sable$plotLerpTo(class_243 position, int steps);

    void sable$setPlotPosition(@Nullable class_243 position);

    @Nullable class_243 sable$getPlotPosition();
}
