/*
 * Holds a selector's target and its options, and select turns them into a list of sub-levels. For
 * @s the candidates are only the source's own sub-level; otherwise they are every sub-level in the
 * source's level container. Candidates are filtered by id and by distance from the source position
 * projected out of any sub-level. For @n they are then sorted by distance, and the result is cut
 * to the limit.
 */
package dev.ryanhcode.sable.command.argument;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * A parsed sub-level selector: a target ({@code @s}, {@code @a}, {@code @n}) and the options
 * that {@link SubLevelSelectorModifiers} set on it
 */
public class SubLevelSelector {

    private final Target target;
    private int limit;
    private double minDistance;
    /**
     * The default range of 0 to infinity lets every distance pass.
     */
    private double maxDistance = Double.POSITIVE_INFINITY;
    /**
     * null means any id matches.
     */
    private @Nullable UUID id;

    public SubLevelSelector(final Target target) {
        this.target = target;
        this.limit = target == Target.ALL ? Integer.MAX_VALUE : 1;
    }

    public void setLimit(final int limit) {
        this.limit = limit;
    }

    /**
     * The range of distances, in blocks, from the source to a sub-level's position
     */
    public void setDistance(final double min, final double max) {
        this.minDistance = min;
        this.maxDistance = max;
    }

    public void setId(final UUID id) {
        this.id = id;
    }

    /**
     * The sub-levels of the source's level that the selector chooses, nearest first for {@code @n}
     */
    public List<ServerSubLevel> select(final class_2168 source) {
        final ServerSubLevelContainer container = SubLevelContainer.getContainer(source.method_9225());
        // Distances are measured from this projected origin to each sub-level's logicalPose
        // position.
        final class_243 origin = Sable.HELPER.projectOutOfSubLevel(source.method_9225(), source.method_9222());
        final Stream<ServerSubLevel> candidates = this.target == Target.SELF
                ? Stream.ofNullable(this.getSourceSubLevel(source))
                : container.getAllSubLevels().stream();

        Stream<ServerSubLevel> selected = candidates
                .filter(subLevel -> this.id == null || this.id.equals(subLevel.getUniqueId()))
                .filter(subLevel -> {
                    final double distanceSquared = distanceSquared(subLevel, origin);
                    // Squared values are compared, so no square root is needed. distance=..10
                    // accepts up to 100, and an infinite max stays infinite when squared.
                    return distanceSquared >= this.minDistance * this.minDistance && distanceSquared <= this.maxDistance * this.maxDistance;
                });
        if (this.target == Target.NEAREST) {
            // Only @n is sorted; @a keeps the container's order, so @a[limit=1] takes the first
            // sub-level in that order.
            selected = selected.sorted(Comparator.comparingDouble(subLevel -> distanceSquared(subLevel, origin)));
        }
        // The limit is applied after sorting, so @n[limit=3] gives the three nearest.
        return selected.limit(this.limit).toList();
    }

    /**
     * The sub-level holding the source's position, else the one its entity moves with
     */
    private @Nullable ServerSubLevel getSourceSubLevel(final class_2168 source) {
        // The sub-level containing the source position is tried first; the entity's tracking
        // sub-level is used only when there is none and the source has an entity.
        SubLevel subLevel = Sable.HELPER.getContaining(source.method_9225(), source.method_9222());
        final class_1297 entity = source.method_9228();
        if (subLevel == null && entity != null) {
            subLevel = Sable.HELPER.getTrackingSubLevel(entity);
        }
        // Yields null when neither lookup finds a sub-level, and Stream.ofNullable then gives @s
        // no candidates.
        return (ServerSubLevel) subLevel;
    }

    private static double distanceSquared(final SubLevel subLevel, final class_243 origin) {
        return subLevel.logicalPose().position().distanceSquared(origin.field_1352, origin.field_1351, origin.field_1350);
    }

    public enum Target {
        SELF, ALL, NEAREST
    }
}
