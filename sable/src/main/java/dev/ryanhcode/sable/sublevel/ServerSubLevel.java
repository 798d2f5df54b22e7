/*
 * Server-side sub-level that adds no state and only narrows the level type that getLevel returns.
 */
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3dc;

import java.util.UUID;

import net.minecraft.class_3218;

/**
 * A sub-level of a server level
 */
public class ServerSubLevel extends SubLevel {

    public ServerSubLevel(final class_3218 level, final UUID uniqueId, final int plotIndex, final Pose3dc pose) {
        super(level, uniqueId, plotIndex, pose);
    }

    @Override
    public class_3218 getLevel() {
        // The cast cannot fail, because the only constructor takes a server level and passes it up
        // unchanged.
        return (class_3218) super.getLevel();
    }
}
