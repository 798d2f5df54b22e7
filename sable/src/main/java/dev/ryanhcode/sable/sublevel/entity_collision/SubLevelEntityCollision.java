package dev.ryanhcode.sable.sublevel.entity_collision;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.math.LevelReusedVectors;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.LivingEntityMovementExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * Collides moving entities with the blocks of sub-levels.
 * <p>
 * Each sub-level is met in its own plot space. The entity's box is taken there by the sub-level's
 * last pose, where it stood against the blocks when it last moved, and the end of its move by the
 * current pose; so the sub-level's own motion since then is part of the move, and a moving
 * sub-level lifts or pushes what it meets. A turned sub-level is met with the plot-space bounds of
 * the entity's box. The box is then swept against the blocks' collision boxes one axis at a time,
 * as vanilla does.
 */
public class SubLevelEntityCollision {

    /**
     * How far below the feet a block top still counts as stood on
     */
    private static final double SUPPORT_DEPTH = 0.01;

    /**
     * How far beyond the entity's move sub-levels are looked for, so one that moved up to this much
     * since the last tick is still met
     */
    private static final double QUERY_MARGIN = 2.0;

    /**
     * Vanilla's tolerance for touching faces
     */
    private static final double EPSILON = 1.0E-7;

    /**
     * A contact whose world normal points up more than this is a floor; down more, a ceiling
     */
    private static final double FLOOR_NORMAL_Y = 0.7;

    /**
     * Vanilla's air drag, applied to the velocity a living entity keeps while in the air
     */
    private static final double AIR_DRAG = 0.91;

    /**
     * Moves the entity's box by the motion against the blocks of every sub-level it meets.
     * An entity standing on a sub-level is carried by it: the sub-level's motion at its feet since
     * the last tick is added to the move and given as {@link CollisionInfo#inheritedMotion}; a
     * non-living entity gets it left out of {@link CollisionInfo#motion}, as its caller applies it
     * afterwards. An entity standing on none moves by the motion plus the inherited velocity.
     *
     * @param inheritedVelocity the velocity a living entity kept from the sub-level it last stood on
     */
    public static CollisionInfo collide(final class_1297 entity, final class_243 motion, final class_243 inheritedVelocity, final LevelReusedVectors sink) {
        final CollisionInfo info = new CollisionInfo();
        info.motion = motion.method_1019(inheritedVelocity);

        // Entities inside a plot meet its blocks through vanilla collision
        if (Sable.HELPER.getContaining(entity) != null) {
            return info;
        }

        final class_238 box = entity.method_5829();
        final BoundingBox3d swept = new BoundingBox3d(box);
        stretch(swept, info.motion.field_1352, info.motion.field_1351, info.motion.field_1350);
        swept.set(swept.minX - QUERY_MARGIN, swept.minY - QUERY_MARGIN, swept.minZ - QUERY_MARGIN, swept.maxX + QUERY_MARGIN, swept.maxY + QUERY_MARGIN, swept.maxZ + QUERY_MARGIN);

        final List<SubLevel> subLevels = new ArrayList<>();
        for (final SubLevel subLevel : Sable.HELPER.getAllIntersecting(entity.method_37908(), swept)) {
            subLevels.add(subLevel);
        }

        class_243 carry = null;
        for (int i = 0; i < subLevels.size() && carry == null; i++) {
            carry = getCarry(subLevels.get(i), box, sink);
        }

        class_243 target = carry == null ? info.motion : motion.method_1019(carry);
        for (final SubLevel subLevel : subLevels) {
            target = collideWith(subLevel, box, target, info, sink);
        }

        if (carry != null) {
            info.inheritedMotion = carry;
            if (!(entity instanceof class_1309)) {
                target = target.method_1020(carry);
            }
        }
        info.motion = target;

        if (entity instanceof final LivingEntityMovementExtension living) {
            keepInheritedVelocity(entity, living.sable$getInheritedVelocity(), carry);
        }
        return info;
    }

    /**
     * The yaw of the pose's orientation, as the angle about the y axis its x axis is turned by
     */
    public static double getHitBoxYaw(final Pose3dc pose) {
        final Vector3d xAxis = pose.orientation().transform(new Vector3d(1.0, 0.0, 0.0));
        return Math.atan2(-xAxis.z, xAxis.x);
    }

    /**
     * The motion at the feet since the last tick of the sub-level, if the box stood on its blocks
     * at its last pose
     */
    private static @Nullable class_243 getCarry(final SubLevel subLevel, final class_238 box, final LevelReusedVectors sink) {
        final BoundingBox3d local = sink.bounds.set(box).transformInverse(subLevel.lastPose(), sink.matrix, sink.bounds);
        final List<BoundingBox3d> blocks = blockBoxes(subLevel, local.minX, local.minY - SUPPORT_DEPTH, local.minZ, local.maxX, local.minY, local.maxZ);

        for (final BoundingBox3d block : blocks) {
            if (overlaps(block, local, 0) && overlaps(block, local, 2) && Math.abs(block.maxY - local.minY) <= SUPPORT_DEPTH) {
                final class_243 feet = box.method_61124();
                final class_243 carried = subLevel.logicalPose().transformPosition(subLevel.lastPose().transformPositionInverse(feet));
                return carried.method_1020(feet);
            }
        }
        return null;
    }

    /**
     * The part of the world motion the box can make against the sub-level's blocks; records the
     * contacts in the info
     */
    private static class_243 collideWith(final SubLevel subLevel, final class_238 box, final class_243 motion, final CollisionInfo info, final LevelReusedVectors sink) {
        final Pose3dc lastPose = subLevel.lastPose();
        final Pose3dc pose = subLevel.logicalPose();
        final class_243 feet = box.method_61124();

        final Vector3d start = lastPose.transformPositionInverse(sink.position.set(feet.field_1352, feet.field_1351, feet.field_1350));
        final Vector3d end = pose.transformPositionInverse(sink.motion.set(feet.field_1352 + motion.field_1352, feet.field_1351 + motion.field_1351, feet.field_1350 + motion.field_1350));
        final double[] move = {end.x - start.x, end.y - start.y, end.z - start.z};

        final BoundingBox3d local = sink.bounds.set(box).transformInverse(lastPose, sink.matrix, sink.bounds);
        final BoundingBox3d reach = new BoundingBox3d(local);
        stretch(reach, move[0], move[1], move[2]);
        final List<BoundingBox3d> blocks = blockBoxes(subLevel, reach.minX, reach.minY, reach.minZ, reach.maxX, reach.maxY, reach.maxZ);

        // Vanilla's order: vertical first, then the longer horizontal axis
        final int[] order = Math.abs(move[0]) < Math.abs(move[2]) ? new int[] {1, 2, 0} : new int[] {1, 0, 2};
        boolean blocked = false;
        for (final int axis : order) {
            final double allowed = sweep(blocks, local, axis, move[axis]);
            if (Math.abs(allowed - move[axis]) > EPSILON) {
                blocked = true;
                addContact(info, subLevel, pose, axis, move[axis]);
                move[axis] = allowed;
            }
            offset(local, axis, allowed);
        }

        // Untouched moves are handed on as they came, free of rounding
        if (!blocked) {
            return motion;
        }
        final Vector3d reached = pose.transformPosition(start.add(move[0], move[1], move[2]));
        return new class_243(reached.x - feet.field_1352, reached.y - feet.field_1351, reached.z - feet.field_1350);
    }

    /**
     * Sorts a blocked plot axis into a floor, ceiling or wall contact by the world direction of
     * its normal
     */
    private static void addContact(final CollisionInfo info, final SubLevel subLevel, final Pose3dc pose, final int axis, final double move) {
        final Vector3d normal = new Vector3d();
        normal.setComponent(axis, -Math.signum(move));
        final double up = pose.orientation().transform(normal).y;

        if (up > FLOOR_NORMAL_Y) {
            info.verticalCollision = true;
            info.verticalCollisionBelow = true;
            if (info.trackingSubLevel == null) {
                info.trackingSubLevel = subLevel;
            }
        } else if (up < -FLOOR_NORMAL_Y) {
            info.verticalCollision = true;
        } else {
            info.horizontalCollision = true;
            info.subLevelHorizontalCollision = true;
        }
    }

    /**
     * The velocity a living entity keeps is the carry while it stands on a sub-level; it fades in
     * the air and is lost once the entity is on ground that is no sub-level
     */
    private static void keepInheritedVelocity(final class_1297 entity, final Vector3d inheritedVelocity, @Nullable final class_243 carry) {
        if (carry != null) {
            inheritedVelocity.set(carry.field_1352, carry.field_1351, carry.field_1350);
        } else if (entity.method_24828() && Sable.HELPER.getTrackingSubLevel(entity) == null) {
            inheritedVelocity.zero();
        } else {
            inheritedVelocity.mul(AIR_DRAG);
        }
    }

    /**
     * How far the box can move along the axis before it meets one of the blocks, as in vanilla
     */
    private static double sweep(final List<BoundingBox3d> blocks, final BoundingBox3d box, final int axis, double move) {
        if (Math.abs(move) < EPSILON) {
            return 0.0;
        }
        for (final BoundingBox3d block : blocks) {
            if (!overlaps(block, box, (axis + 1) % 3) || !overlaps(block, box, (axis + 2) % 3)) {
                continue;
            }
            if (move > 0.0 && min(block, axis) >= max(box, axis) - EPSILON) {
                move = Math.min(move, min(block, axis) - max(box, axis));
            } else if (move < 0.0 && max(block, axis) <= min(box, axis) + EPSILON) {
                move = Math.max(move, max(block, axis) - min(box, axis));
            }
        }
        return Math.abs(move) < EPSILON ? 0.0 : move;
    }

    /**
     * The collision boxes, in plot space, of the sub-level's blocks in the cells the bounds touch
     * (one more below, for shapes taller than a block)
     */
    private static List<BoundingBox3d> blockBoxes(final SubLevel subLevel, final double minX, final double minY, final double minZ, final double maxX, final double maxY, final double maxZ) {
        final List<BoundingBox3d> boxes = new ArrayList<>();
        if (subLevel.getPlot().isEmpty()) {
            return boxes;
        }

        final BoundingBox3ic plot = subLevel.getPlot().getBoundingBox();
        final class_1937 level = subLevel.getLevel();
        final class_2338.class_2339 pos = new class_2338.class_2339();

        for (int x = Math.max(class_3532.method_15357(minX), plot.minX()); x <= Math.min(class_3532.method_15357(maxX), plot.maxX()); x++) {
            for (int y = Math.max(class_3532.method_15357(minY) - 1, plot.minY()); y <= Math.min(class_3532.method_15357(maxY), plot.maxY()); y++) {
                for (int z = Math.max(class_3532.method_15357(minZ), plot.minZ()); z <= Math.min(class_3532.method_15357(maxZ), plot.maxZ()); z++) {
                    final class_2680 state = level.method_8320(pos.method_10103(x, y, z));
                    if (state.method_26215()) {
                        continue;
                    }
                    for (final class_238 shapeBox : state.method_26220(level, pos).method_1090()) {
                        boxes.add(new BoundingBox3d(shapeBox.field_1323 + x, shapeBox.field_1322 + y, shapeBox.field_1321 + z,
                                shapeBox.field_1320 + x, shapeBox.field_1325 + y, shapeBox.field_1324 + z));
                    }
                }
            }
        }
        return boxes;
    }

    private static boolean overlaps(final BoundingBox3d a, final BoundingBox3d b, final int axis) {
        return max(a, axis) - EPSILON > min(b, axis) && min(a, axis) + EPSILON < max(b, axis);
    }

    private static double min(final BoundingBox3d box, final int axis) {
        return axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
    }

    private static double max(final BoundingBox3d box, final int axis) {
        return axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
    }

    private static void offset(final BoundingBox3d box, final int axis, final double distance) {
        switch (axis) {
            case 0 -> box.set(box.minX + distance, box.minY, box.minZ, box.maxX + distance, box.maxY, box.maxZ);
            case 1 -> box.set(box.minX, box.minY + distance, box.minZ, box.maxX, box.maxY + distance, box.maxZ);
            default -> box.set(box.minX, box.minY, box.minZ + distance, box.maxX, box.maxY, box.maxZ + distance);
        }
    }

    /**
     * Grows the box to also cover it moved by the motion
     */
    private static void stretch(final BoundingBox3d box, final double x, final double y, final double z) {
        box.set(box.minX + Math.min(x, 0.0), box.minY + Math.min(y, 0.0), box.minZ + Math.min(z, 0.0),
                box.maxX + Math.max(x, 0.0), box.maxY + Math.max(y, 0.0), box.maxZ + Math.max(z, 0.0));
    }

    /**
     * The outcome of one entity move against sub-levels, merged afterwards with vanilla collision
     * by the entity's move
     */
    public static class CollisionInfo {
        public boolean horizontalCollision;
        public boolean verticalCollision;
        public boolean verticalCollisionBelow;
        public boolean minorHorizontalCollision;
        public boolean subLevelHorizontalCollision;

        /**
         * The sub-level the entity landed on
         */
        public @Nullable SubLevel trackingSubLevel;
        public @Nullable SubLevel preTrackingSubLevel;

        /**
         * The motion left for vanilla collision
         */
        public class_243 motion;

        /**
         * The motion of the sub-level stood on, at the entity's feet, this tick
         */
        public @Nullable class_243 inheritedMotion;
        public @Nullable class_243 preDeltaMovement;
    }
}
