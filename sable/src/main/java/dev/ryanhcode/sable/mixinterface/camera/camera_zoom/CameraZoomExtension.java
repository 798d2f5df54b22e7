package dev.ryanhcode.sable.mixinterface.camera.camera_zoom;

/**
 * Added to class_4184: the zoom of the sub-level camera views, 0 to 4.
 */
public interface CameraZoomExtension {

    float sable$getZoomAmount();

    void sable$setZoomAmount(float zoomAmount);
}
