package dev.ryanhcode.sable.mixinterface.water_occlusion;

/**
 * Added to class_4184: whether the camera sits inside a dry sub-level hull.
 */
public interface CameraWaterOcclusionExtension {

    void sable$setIgnoreOcclusion(boolean ignore);

    boolean sable$isIgnoreOcclusion();

    boolean sable$isOccluded();
}
