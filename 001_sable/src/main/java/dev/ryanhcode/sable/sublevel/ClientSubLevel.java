package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import java.util.UUID;

import net.minecraft.class_638;

/**
 * A sub-level as the client knows it, from what the server sends
 */
public class ClientSubLevel extends SubLevel {

    private final Pose3d renderPose = new Pose3d();

    public ClientSubLevel(final class_638 level, final UUID uniqueId, final int plotIndex, final Pose3dc pose) {
        super(level, uniqueId, plotIndex, pose);
    }

    /**
     * The pose between the last two logical poses, at the given part of a tick
     */
    public Pose3dc renderPose(final float partialTick) {
        return Pose3d.lerp(this.lastPose(), this.logicalPose(), partialTick, this.renderPose);
    }
}
