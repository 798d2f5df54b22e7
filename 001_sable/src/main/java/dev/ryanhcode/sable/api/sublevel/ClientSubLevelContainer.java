package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.class_638;

/**
 * The sub-levels of a client level, as the server sends them
 */
public class ClientSubLevelContainer extends SubLevelContainer {

    public ClientSubLevelContainer(final class_638 level) {
        super(level);
    }

    /**
     * Takes in a sub-level the server added
     */
    public ClientSubLevel addSubLevel(final UUID uuid, final int plotIndex, final Pose3dc pose) {
        final ClientSubLevel subLevel = new ClientSubLevel(this.getLevel(), uuid, plotIndex, pose);
        this.add(subLevel);
        return subLevel;
    }

    /**
     * Moves a sub-level to the pose the server sent, keeping the pose before as its last pose, so the
     * render pose goes between the two
     */
    public void updatePose(final UUID uuid, final Pose3dc pose) {
        final SubLevel subLevel = this.getSubLevel(uuid);
        if (subLevel != null) {
            subLevel.updateLastPose();
            subLevel.logicalPose().set(pose);
        }
    }

    /**
     * Removes a sub-level the server no longer sends
     */
    public void removeSubLevel(final UUID uuid, final SubLevelRemovalReason reason) {
        final SubLevel subLevel = this.getSubLevel(uuid);
        if (subLevel != null) {
            this.removeSubLevel(subLevel, reason);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection<ClientSubLevel> getAllSubLevels() {
        return (Collection<ClientSubLevel>) super.getAllSubLevels();
    }

    @Override
    public class_638 getLevel() {
        return (class_638) super.getLevel();
    }
}
