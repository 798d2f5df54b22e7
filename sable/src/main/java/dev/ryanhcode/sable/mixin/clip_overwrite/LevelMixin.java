/*
 * Keeps a per-level stack of functions that map a sub-level to a pose. Callers push a supplier
 * before work that needs an overridden pose and pop it afterwards. sable$getPose asks only the
 * most recently pushed supplier, and falls back to the sub-level's logical pose when the stack is
 * empty.
 */
package dev.ryanhcode.sable.mixin.clip_overwrite;

import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.LevelPoseProviderExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Function;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * The level's stack of pose overrides for raycasts
 */
@Mixin(class_1937.class)
public class LevelMixin implements LevelPoseProviderExtension {

    @Unique
    private final Deque<Function<SubLevel, Pose3dc>> sable$poseSuppliers = new ArrayDeque<>();

    @Override
    public void sable$pushPoseSupplier(final Function<SubLevel, Pose3dc> supplier) {
        this.sable$poseSuppliers.push(supplier);
    }

    @Override
    public void sable$popPoseSupplier() {
        // ArrayDeque.pop throws NoSuchElementException when the stack is empty, so each pop must
        // match an earlier push.
        this.sable$poseSuppliers.pop();
    }

    @Override
    public Pose3dc sable$getPose(final SubLevel subLevel) {
        final Function<SubLevel, Pose3dc> supplier = this.sable$poseSuppliers.peek();
        return supplier == null ? subLevel.logicalPose() : supplier.apply(subLevel);
    }
}
