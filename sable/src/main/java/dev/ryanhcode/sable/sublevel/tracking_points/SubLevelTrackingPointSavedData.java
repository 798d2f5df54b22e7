package dev.ryanhcode.sable.sublevel.tracking_points;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.util.SableNBTUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * The tracking points of a server level: places on sub-levels that follow them as they move, for
 * players who log out standing on one ("LoginPoint") and beds set on one ("RespawnPoint")
 */
public class SubLevelTrackingPointSavedData extends class_18 {

    private static final String NAME = "sable_tracking_points";

    private final class_3218 level;
    private final Map<UUID, TrackingPoint> points = new HashMap<>();

    private SubLevelTrackingPointSavedData(final class_3218 level) {
        this.level = level;
    }

    public static SubLevelTrackingPointSavedData getOrLoad(final class_3218 level) {
        return level.method_17983().method_17924(new class_18.class_8645<>(
                () -> new SubLevelTrackingPointSavedData(level),
                (tag, registries) -> load(level, tag),
                null
        ), NAME);
    }

    /**
     * A login point for the player where it stands: in a plot, or on the sub-level it moves with.
     * The player's previous login point is replaced; null when the player is on no sub-level.
     */
    public @Nullable UUID generateTrackingPoint(final class_3222 player) {
        final SubLevel containing = Sable.HELPER.getContaining(player);
        if (containing instanceof final ServerSubLevel subLevel) {
            return this.generateTrackingPoint(player, subLevel);
        }
        this.removeLoginPointOf(player.method_5667());
        if (Sable.HELPER.getTrackingSubLevel(player) instanceof final ServerSubLevel subLevel) {
            final Vector3d anchor = subLevel.logicalPose().transformPositionInverse(JOMLConversion.toJOML(player.method_19538()));
            return this.add(new TrackingPoint(subLevel.getUniqueId(), subLevel.getPlot().getIndex(), anchor, player.method_5667()), subLevel);
        }
        return null;
    }

    /**
     * A login point for a player whose position is in the sub-level's plot; replaces the player's
     * previous one
     */
    public @Nullable UUID generateTrackingPoint(final class_3222 player, final ServerSubLevel subLevel) {
        this.removeLoginPointOf(player.method_5667());
        return this.add(new TrackingPoint(subLevel.getUniqueId(), subLevel.getPlot().getIndex(), JOMLConversion.toJOML(player.method_19538()), player.method_5667()), subLevel);
    }

    /**
     * A point at a position in the sub-level's plot, such as a bed
     */
    public @Nullable UUID generateTrackingPoint(final class_243 plotPos, final ServerSubLevel subLevel) {
        return this.add(new TrackingPoint(subLevel.getUniqueId(), subLevel.getPlot().getIndex(), JOMLConversion.toJOML(plotPos), null), subLevel);
    }

    public void removeTrackingPoint(final UUID id) {
        if (this.points.remove(id) != null) {
            this.method_80();
        }
    }

    /**
     * Where the point is now, from the sub-level's current pose (loaded or stored). A login point is
     * used up by this; a respawn point stays. When the sub-level is gone, a login point gives its last
     * world position with no sub-level, and a respawn point gives null and is removed.
     */
    public @Nullable TakenLoginPoint take(final UUID id, final boolean atLogin) {
        final TrackingPoint point = this.points.get(id);
        if (point == null) {
            return null;
        }

        final Pose3dc pose = this.currentPose(point);
        if (atLogin || pose == null) {
            this.removeTrackingPoint(id);
        }
        if (pose == null) {
            return atLogin ? new TakenLoginPoint(new Vector3d(point.lastPosition), null, new Vector3d(point.localAnchor)) : null;
        }

        pose.transformPosition(point.lastPosition.set(point.localAnchor));
        this.method_80();
        return new TakenLoginPoint(new Vector3d(point.lastPosition), point.subLevelId, new Vector3d(point.localAnchor));
    }

    private @Nullable Pose3dc currentPose(final TrackingPoint point) {
        final ServerSubLevelContainer container = SubLevelContainer.getContainer(this.level);
        final SubLevel subLevel = container.getSubLevel(point.subLevelId);
        if (subLevel != null) {
            return subLevel.logicalPose();
        }
        return container.getHoldingChunkMap().getStoredPose(point.subLevelId, point.plotIndex);
    }

    private @Nullable UUID add(final TrackingPoint point, final SubLevel subLevel) {
        if (subLevel.isRemoved()) {
            return null;
        }
        subLevel.logicalPose().transformPosition(point.lastPosition.set(point.localAnchor));
        final UUID id = UUID.randomUUID();
        this.points.put(id, point);
        this.method_80();
        return id;
    }

    private void removeLoginPointOf(final UUID player) {
        if (this.points.values().removeIf(point -> player.equals(point.owner))) {
            this.method_80();
        }
    }

    @Override
    public class_2487 method_75(final class_2487 tag, final class_7225.class_7874 registries) {
        final class_2499 list = new class_2499();
        this.points.forEach((id, point) -> {
            final class_2487 pointTag = new class_2487();
            pointTag.method_25927("id", id);
            pointTag.method_25927("sub_level", point.subLevelId);
            pointTag.method_10569("plot", point.plotIndex);
            pointTag.method_10566("anchor", SableNBTUtils.writeVector(point.localAnchor));
            pointTag.method_10566("position", SableNBTUtils.writeVector(point.lastPosition));
            if (point.owner != null) {
                pointTag.method_25927("owner", point.owner);
            }
            list.add(pointTag);
        });
        tag.method_10566("points", list);
        return tag;
    }

    private static SubLevelTrackingPointSavedData load(final class_3218 level, final class_2487 tag) {
        final SubLevelTrackingPointSavedData data = new SubLevelTrackingPointSavedData(level);
        final class_2499 list = tag.method_10554("points", class_2520.field_33260);
        for (int i = 0; i < list.size(); i++) {
            final class_2487 pointTag = list.method_10602(i);
            data.points.put(pointTag.method_25926("id"), new TrackingPoint(pointTag.method_25926("sub_level"), pointTag.method_10550("plot"),
                    SableNBTUtils.readVector(pointTag, "anchor", new Vector3d()), pointTag.method_25928("owner") ? pointTag.method_25926("owner") : null,
                    SableNBTUtils.readVector(pointTag, "position", new Vector3d())));
        }
        return data;
    }

    /**
     * A point on a sub-level: its plot-local anchor, and its world position when last known
     */
    private record TrackingPoint(UUID subLevelId, int plotIndex, Vector3d localAnchor, @Nullable UUID owner, Vector3d lastPosition) {
        private TrackingPoint(final UUID subLevelId, final int plotIndex, final Vector3d localAnchor, @Nullable final UUID owner) {
            this(subLevelId, plotIndex, localAnchor, owner, new Vector3d());
        }
    }

    /**
     * A point as it was taken: its current world position, the sub-level it is on (null when that
     * is gone), and its anchor local to the sub-level's plot
     */
    public record TakenLoginPoint(Vector3dc position, @Nullable UUID subLevelId, Vector3d localAnchor) {
    }
}
