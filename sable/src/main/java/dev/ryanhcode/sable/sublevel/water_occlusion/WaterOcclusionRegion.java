package dev.ryanhcode.sable.sublevel.water_occlusion;

import dev.ryanhcode.sable.util.BoundedBitVolume3i;

import net.minecraft.class_3532;

import org.joml.Vector3dc;

/**
 * Cells of a plot, in plot coordinates, where water is kept out.
 */
public class WaterOcclusionRegion {

    private final BoundedBitVolume3i volume;

    public WaterOcclusionRegion(final BoundedBitVolume3i volume) {
        this.volume = volume;
    }

    public BoundedBitVolume3i getVolume() {
        return this.volume;
    }

    /**
     * Whether the plot point lies in one of the region's cells
     */
    public boolean isOccluded(final Vector3dc plotPoint) {
        return this.volume.get(class_3532.method_15357(plotPoint.x()), class_3532.method_15357(plotPoint.y()), class_3532.method_15357(plotPoint.z()));
    }
}
