package dev.ryanhcode.sable.mixinterface.clip_overwrite;

import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.function.Function;

/**
 * Added to class_1937: a stack of pose overrides for raycasts, such as the render pose while the level renders.
 */
public interface LevelPoseProviderExtension {

    void sable$pushPoseSupplier(Function<SubLevel, Pose3dc> supplier);

    void sable$popPoseSupplier();

    /**
     * The pose the top supplier gives the sub-level, or its logical pose when none is pushed
     */
    Pose3dc sable$getPose(SubLevel subLevel);
}
