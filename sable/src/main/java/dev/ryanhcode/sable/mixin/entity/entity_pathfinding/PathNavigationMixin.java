package dev.ryanhcode.sable.mixin.entity.entity_pathfinding;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.mixinterface.entity.pathfinding.PathExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.Iterator;
import java.util.Set;

import net.minecraft.class_11;
import net.minecraft.class_13;
import net.minecraft.class_1308;
import net.minecraft.class_1408;
import net.minecraft.class_1937;
import net.minecraft.class_1950;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Creates paths for entities with size and position relative to sub-levels
 */
@Mixin(class_1408.class)
public abstract class PathNavigationMixin {

    @Shadow @Final protected class_1308 field_6684;
    @Shadow protected @Nullable class_11 field_6681;
    @Shadow @Final protected class_1937 field_6677;
    @Shadow private @Nullable class_2338 field_20293;

    @Shadow private int field_20294;

    @Shadow @Final private class_13 field_6673;

    @Shadow private float field_21642;

    @Shadow protected abstract boolean method_6358();

    @Shadow protected abstract void method_26085();

    /**
     * @param targets A set of path target
     */
    @Inject(method = "method_18416", at = @At("HEAD"), cancellable = true)
    private void sable$createPath(
            final Set<class_2338> targets, final int accuracy,
            final boolean offset, final int maxPath,
            final float maxDistance, final CallbackInfoReturnable<class_11> cir
    ) {
        // the subLevel must be gotten from a block in targets as the target set can be big (for tags), it is the best proxy we have for when the mob tracking information can be false
        SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(this.field_6684);
        // Otherwise this falls back to the first target found inside a sub-level, so set iteration
        // order decides which one wins. An empty set leaves the original path code running.
        Iterator<class_2338> iter = targets.iterator();
        while (trackingSubLevel == null && iter.hasNext()) {
            final class_2338 globalPos = iter.next();
            trackingSubLevel = Sable.HELPER.getContaining(this.field_6677, globalPos);
        }
        // only compute when the entity tracks a subLevel or a block from targets comes from a subLevel
        if (trackingSubLevel != null) {
            // re-do computation from PathNavigation#createPath
            // this prevents any computation if we should not create a path with normal logic
            if (targets.isEmpty()) {
                // These checks repeat the original's early exits, since cancelling skips them. The
                // existing path is reused while method_46 is false and its target is still in the
                // set.
                cir.setReturnValue(null);
            } else if (!this.method_6358()) {
                cir.setReturnValue(null);
            } else if (this.field_6681 != null && !this.field_6681.method_46() && targets.contains(this.field_20293)) {
                cir.setReturnValue(this.field_6681);
            } else {
                final Pose3d pose = trackingSubLevel.logicalPose();
                final class_243 localMobPosition = pose.transformPositionInverse(this.field_6684.method_19538());
                final class_2338 localMobBlockPosition = class_2338.method_49638(localMobPosition);
                // This is pushed here and popped after the path search, so any new return in
                // between would leave the pair unbalanced.
                this.field_6677.method_16107().method_15396("pathfind_sub_level");

                final Set<class_2338> targetCopy = new ObjectOpenHashSet<>();
                for (class_2338 pos : targets) {
                    // Targets already in the tracked sub-level stay as they are, and others are
                    // mapped into its local space. The set merges targets that land on the same
                    // block.
                    if (Sable.HELPER.getContaining(this.field_6677, pos) == trackingSubLevel) {
                        targetCopy.add(pos);
                        continue;
                    }
                    final class_243 globalPosVec = Sable.HELPER.projectOutOfSubLevel(this.field_6677, pos.method_46558());
                    final class_243 localPosVec = pose.transformPositionInverse(globalPosVec);
                    targetCopy.add(class_2338.method_49638(localPosVec));
                }
                final class_2338 blockPos = offset ? localMobBlockPosition.method_10084() : localMobBlockPosition;

                // This is the region half-size, truncated. For example, maxDistance 16.5 and
                // accuracy 1 give 17, spanning blockPos plus or minus 17 on each axis.
                final int regionRadius = (int)(maxDistance + accuracy);
                // the region will be made in local space, as is just a cache providing a BlockGetter to the path finder, it not being in world space is only a problem for getEntities
                final class_1950 pathNavigationRegion = new class_1950(
                        this.field_6677,
                        blockPos.method_10069(-regionRadius, -regionRadius, -regionRadius),
                        blockPos.method_10069(regionRadius, regionRadius, regionRadius)
                );

                final class_11 path = this.field_6673.method_52(pathNavigationRegion, this.field_6684, targetCopy, maxDistance, maxPath, this.field_21642);

                this.field_6677.method_16107().method_15407();
                // On success the navigation state is updated as in the original, and the path is
                // marked so PathMixin maps its positions back to world space.
                if (path != null && path.method_48() != null) {
                    this.field_20293 = path.method_48();
                    this.field_20294 = maxPath;
                    this.method_26085();
                    ((PathExtension) path).sable$setLocalPath(this.field_6677, true);
                }
                // The path is returned even when null, so the original search never runs for this
                // call.
                cir.setReturnValue(path);
            }
        }
    }
}
