package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;
import dev.ryanhcode.sable.sublevel.water_occlusion.WaterOcclusionContainer;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.class_2338;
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
     * Grows the plot's block bounds to those the server sent (an empty box while it holds no blocks), and
     * makes the sub-level's water occlusion for them, as the server's tick does for its own sub-levels
     */
    public void updateBounds(final UUID uuid, final BoundingBox3ic bounds) {
        final SubLevel subLevel = this.getSubLevel(uuid);
        if (subLevel == null || bounds.minX() > bounds.maxX()) {
            return;
        }
        subLevel.getPlot().expandBounds(new class_2338(bounds.minX(), bounds.minY(), bounds.minZ()));
        subLevel.getPlot().expandBounds(new class_2338(bounds.maxX(), bounds.maxY(), bounds.maxZ()));
        WaterOcclusionContainer.getContainer(this.getLevel()).update(subLevel);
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
