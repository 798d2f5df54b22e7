/*
 * Client-side region store: regions live only in the shared list that isOccluded scans, while the
 * base class decides when to add or drop them.
 */
package dev.ryanhcode.sable.sublevel.water_occlusion;

import dev.ryanhcode.sable.util.BoundedBitVolume3i;

import net.minecraft.class_638;

/**
 * The water occlusion of a client level, for the camera, fog and particles.
 */
public class ClientWaterOcclusionContainer extends WaterOcclusionContainer<WaterOcclusionRegion> {

    public ClientWaterOcclusionContainer(final class_638 level) {
        super(level);
    }

    @Override
    public void removeRegion(final WaterOcclusionRegion region) {
        // Matches by equals, which WaterOcclusionRegion leaves as identity, so only this exact
        // instance is dropped.
        this.regions.remove(region);
    }

    @Override
    public WaterOcclusionRegion addRegion(final BoundedBitVolume3i volume) {
        final WaterOcclusionRegion region = new WaterOcclusionRegion(volume);
        this.regions.add(region);
        return region;
    }
}
