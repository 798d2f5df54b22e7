/*
 * Replaces the block getter's ray clip so rays hit blocks in sub-levels as well as the main level.
 * An endpoint that lies in a sub-level's local region is first moved to world space with that
 * sub-level's pose. The main level is then clipped, unless it is ignored. The ray is also mapped
 * into each intersecting sub-level's local space and clipped there, and the nearest real hit is
 * kept. Poses come from the level's pose provider when it implements one, otherwise from the
 * logical pose. Per-ray options are read from the context through ClipContextExtension.
 */
package dev.ryanhcode.sable.mixin.clip_overwrite;

import dev.ryanhcode.sable.ActiveSableCompanion;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.LevelPoseProviderExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.function.Predicate;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3dc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Priority 1100 orders this mixin after those left at the default of 1000, so this overwrite is
 * the one that takes effect.
 */
@Mixin(value = class_1922.class, priority = 1100)
public interface BlockGetterMixin {


    @Shadow
    class_2680 method_8320(class_2338 pos);

    /**
     * @reason Implement sub-level clipping
     */
    @Overwrite
    default class_3965 method_17742(class_3959 clipContext) {
        final class_1922 self = (class_1922) this;

        // Getters that are not levels have no sub-levels, so they use the plain algorithm.
        if (!(this instanceof final class_1937 level)) {
            return originalClip(self, clipContext);
        }

        // This flag skips everything below, including moving the endpoints into world space.
        if (clipContext instanceof final ClipContextExtension extension && extension.sable$doNotProject()) {
            return originalClip(self, clipContext);
        }

        // Contexts without the extension give null and false, so nothing is ignored. These options
        // are read here because the contexts rebuilt below do not carry them.
        final SubLevel ignoredSubLevel = clipContext instanceof final ClipContextExtension ignoreExtension ? ignoreExtension.sable$getIgnoredSubLevel() : null;
        final Predicate<SubLevel> subLevelIgnoring = clipContext instanceof final ClipContextExtension ignoringExtension ? ignoringExtension.sable$getSubLevelIgnoring() : null;
        final boolean ignoreMainLevel = clipContext instanceof final ClipContextExtension mainLevelExtension && mainLevelExtension.sable$isIgnoreMainLevel();


        final ActiveSableCompanion helper = Sable.HELPER;
        // A start point found inside a sub-level is in that sub-level's local coordinates, so its
        // pose carries it to world space.
        final SubLevel fromSubLevel = helper.getContaining(level, clipContext.method_17750());
        if (fromSubLevel != null) {
            Pose3dc pose = fromSubLevel.logicalPose();

            if (level instanceof final LevelPoseProviderExtension fromPoseProvider) {
                pose = fromPoseProvider.sable$getPose(fromSubLevel);
            }

            final Vector3dc from = pose.transformPosition(JOMLConversion.toJOML(clipContext.method_17750()));

            // The context's endpoints cannot be changed, so a new context is built that keeps the
            // block, fluid and collision-context settings.
            clipContext = new class_3959(
                    JOMLConversion.toMojang(from),
                    clipContext.method_17747(),
                    clipContext.field_17555,
                    clipContext.field_17556,
                    clipContext.field_17557);
        }

        // Same step for the end point, applied to the context that may already hold the moved
        // start.
        final SubLevel toSubLevel = helper.getContaining(level, clipContext.method_17747());
        if (toSubLevel != null) {
            Pose3dc pose = toSubLevel.logicalPose();

            if (level instanceof final LevelPoseProviderExtension toPoseProvider) {
                pose = toPoseProvider.sable$getPose(toSubLevel);
            }

            final Vector3dc to = pose.transformPosition(JOMLConversion.toJOML(clipContext.method_17747()));

            clipContext = new class_3959(
                    clipContext.method_17750(),
                    JOMLConversion.toMojang(to),
                    clipContext.field_17555,
                    clipContext.field_17556,
                    clipContext.field_17557);
        }

        // Stays at MAX_VALUE when the main level is ignored, so the first sub-level hit is always
        // accepted.
        double minDistance = Double.MAX_VALUE;
        class_3965 minResult;


        if (ignoreMainLevel) {
            final class_243 diff = clipContext.method_17750().method_1020(clipContext.method_17747());

            // Builds a miss at the end point in the same way as originalClip's miss branch, so
            // later code can compare against it.
            minResult = class_3965.method_17778(clipContext.method_17747(),
                    class_2350.method_10142(diff.field_1352, diff.field_1351, diff.field_1350),
                    class_2338.method_49638(clipContext.method_17747())
            );

        } else {
            minResult = originalClip(self, clipContext);
            // Distance from start to the main-level hit. On a miss this equals the full ray
            // length.
            minDistance = minResult.method_17784().method_1022(clipContext.method_17750());
        }

        // Only sub-levels whose bounds touch the box spanning both endpoints are tested.
        final BoundingBox3d bounds = new BoundingBox3d(clipContext.method_17750(), clipContext.method_17747());
        final Iterable<SubLevel> subLevels = helper.getAllIntersecting(level, bounds);

        for (final SubLevel subLevel : subLevels) {
            // The single ignored sub-level is compared by identity, and the predicate can exclude
            // others.
            if (subLevel == ignoredSubLevel || (subLevelIgnoring != null && subLevelIgnoring.test(subLevel))) {
                continue;
            }

            Pose3dc pose = subLevel.logicalPose();

            if (level instanceof final LevelPoseProviderExtension subLevelPoseProvider) {
                pose = subLevelPoseProvider.sable$getPose(subLevel);
            }

            // Bring the ray into the sub-level's local space
            final Vector3dc from = pose.transformPositionInverse(JOMLConversion.toJOML(clipContext.method_17750()));
            final Vector3dc to = pose.transformPositionInverse(JOMLConversion.toJOML(clipContext.method_17747()));

            // The mapped start must fall inside this sub-level's own region, otherwise the
            // sub-level is skipped.
            if (helper.getContaining(level, from) != subLevel) {
                continue;
            }

            final class_3959 subClipContext = new class_3959(
                    JOMLConversion.toMojang(from),
                    JOMLConversion.toMojang(to),
                    clipContext.field_17555,
                    clipContext.field_17556,
                    clipContext.field_17557
            );

            // Clips the local ray against the sub-level's own level. A hit here stays in local
            // coordinates in the returned result.
            final class_3965 subResult = originalClip(subLevel.getLevel(), subClipContext);
            // Measured in local space, from the local start.
            final double distance = subResult.method_17784().method_1022(subClipContext.method_17750());
            // A sub-level result replaces the best one only if it is a real hit and is either
            // nearer or the current best is a miss. For example, a main-level miss at 10 followed
            // by a sub-level hit at 4 gives the sub-level hit, while a sub-level miss never
            // replaces anything.
            if ((distance < minDistance || minResult.method_17783() == class_239.class_240.field_1333) && subResult.method_17783() != class_239.class_240.field_1333) {
                minResult = subResult;
                minDistance = distance;
            }
        }

        return minResult;
    }

    @Unique
    @NotNull
    private static class_3965 originalClip(final class_1922 level, final class_3959 clipContext) {
        return class_1922.method_17744(
                clipContext.method_17750(),
                clipContext.method_17747(),
                clipContext,
                (context, blockPos) -> {
                    final class_2680 blockState = level.method_8320(blockPos);
                    final class_3610 fluidState = level.method_8316(blockPos);
                    final class_243 start = context.method_17750();
                    final class_243 end = context.method_17747();
                    final class_265 voxelShape = context.method_17748(blockState, level, blockPos);
                    final class_3965 blockHitResult = level.method_17745(start, end, blockPos, voxelShape, blockState);
                    final class_265 fluidVoxelShape = context.method_17749(fluidState, level, blockPos);
                    final class_3965 fluidHitResult = fluidVoxelShape.method_1092(start, end, blockPos);
                    // Squared distances from the ray start; a null result counts as infinitely
                    // far.
                    final double blockDistance = blockHitResult == null ? Double.MAX_VALUE : context.method_17750().method_1025(blockHitResult.method_17784());
                    final double fluidDistance = fluidHitResult == null ? Double.MAX_VALUE : context.method_17750().method_1025(fluidHitResult.method_17784());

                    // The nearer of the block and fluid hits wins, and the block wins on a tie.
                    return blockDistance <= fluidDistance ? blockHitResult : fluidHitResult;
                },
                context -> {
                    // The miss face is the direction nearest to end-to-start, at the block
                    // containing the end point.
                    final class_243 diff = context.method_17750().method_1020(context.method_17747());
                    return class_3965.method_17778(context.method_17747(),
                            class_2350.method_10142(diff.field_1352, diff.field_1351, diff.field_1350),
                            class_2338.method_49638(context.method_17747())
                    );
                }
        );
    }
}
