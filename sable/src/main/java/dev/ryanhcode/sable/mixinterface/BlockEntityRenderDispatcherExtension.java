package dev.ryanhcode.sable.mixinterface;

import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * Added to class_824: a camera position used in place of the real one for block-entity range checks.
 */
public interface BlockEntityRenderDispatcherExtension {

    void sable$setCameraPosition(@Nullable class_243 pos);
}
