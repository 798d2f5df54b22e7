package dev.ryanhcode.sable.sublevel.water_occlusion;

import dev.ryanhcode.sable.util.BoundedBitVolume3i;

import net.minecraft.class_1937;

/**
 * Server-side container that keeps its regions in the inherited regions collection.
 */
public class ServerWaterOcclusionContainer extends WaterOcclusionContainer<WaterOcclusionRegion> {

    public static ServerWaterOcclusionContainer create(final class_1937 level) {
        return new ServerWaterOcclusionContainer(level);
    }

    public ServerWaterOcclusionContainer(final class_1937 level) {
        super(level);
    }
    /**
     * Remove a region from the water occlusion container
     * @param region the region to remove
     */
    @Override
    public void removeRegion(final WaterOcclusionRegion region) {
        this.regions.remove(region);
    }

    /**
     * Add a region to the water occlusion container
     * @param volume the volume representing the region occluding water
     */
    @Override
    public WaterOcclusionRegion addRegion(final BoundedBitVolume3i volume) {
        // Each call wraps the volume in a new region, so adding one volume twice gives two
        // regions. Keep the returned region to remove it later.
        final var region = new WaterOcclusionRegion(volume);
        this.regions.add(region);

        return region;
    }
}
