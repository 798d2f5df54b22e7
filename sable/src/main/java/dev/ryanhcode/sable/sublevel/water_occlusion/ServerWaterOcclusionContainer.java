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
     * @param bitSet the bitset representing the region occluding water
     */
    @Override
    public WaterOcclusionRegion addRegion(final BoundedBitVolume3i bitSet) {
        // Each call wraps the bitset in a new region, so adding one bitset twice gives two
        // regions. Keep the returned region to remove it later.
        final var region = new WaterOcclusionRegion(bitSet);
        this.regions.add(region);

        return region;
    }
}
