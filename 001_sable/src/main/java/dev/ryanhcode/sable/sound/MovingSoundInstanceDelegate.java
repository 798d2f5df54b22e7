package dev.ryanhcode.sable.sound;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * Moves a sound played in a sub-level's plot along with the sub-level, by its render pose
 */
public class MovingSoundInstanceDelegate {

    private final ClientSubLevel subLevel;
    private final class_243 plotPosition;

    public MovingSoundInstanceDelegate(final ClientSubLevel subLevel, final class_243 plotPosition) {
        this.subLevel = subLevel;
        this.plotPosition = plotPosition;
    }

    /**
     * The delegate of a sound played at the given position, if a client sub-level's plot holds it
     */
    public static @Nullable MovingSoundInstanceDelegate of(@Nullable final class_1937 level, final class_243 position) {
        return level != null && Sable.HELPER.getContaining(level, position) instanceof final ClientSubLevel subLevel
                ? new MovingSoundInstanceDelegate(subLevel, position)
                : null;
    }

    /**
     * Where the sound is in the world now
     */
    public class_243 getPosition() {
        return this.subLevel.renderPose().transformPosition(this.plotPosition);
    }
}
