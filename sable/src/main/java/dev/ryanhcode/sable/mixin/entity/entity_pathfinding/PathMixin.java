/*
 * Adds two fields to class_11, which PathNavigationMixin fills through sable$setLocalPath, plus
 * three return-value hooks that read them. While sable$project is false, as on any new instance,
 * all three hooks return the original value. Once it is true, positions held in sub-level space
 * are carried out to world space.
 */
package dev.ryanhcode.sable.mixin.entity.entity_pathfinding;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.entity.pathfinding.PathExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_11;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_11.class)
public class PathMixin implements PathExtension {

    /**
     * Only read when sable$project is true; both fields are written together by
     * sable$setLocalPath.
     */
    @Unique private class_1937 sable$level;
    @Unique private boolean sable$project;

    @ModifyReturnValue(method = "method_49", at = @At("RETURN"))
    private class_243 sable$getNextEntityPos(final class_243 original, final class_1297 entity) {
        if (!this.sable$project) {
            return original;
        }

        // method_49 yields a vector, so it is projected with projectOutOfSubLevel in the entity's
        // own level instead of going through a containment lookup.
        return Sable.HELPER.projectOutOfSubLevel(entity.method_37908(), original);
    }

    @ModifyReturnValue(method = "method_31032", at = @At("RETURN"))
    private class_2338 sable$getNextNodePos(final class_2338 original) {
        if (!this.sable$project) {
            return original;
        }

        final SubLevel subLevel = Sable.HELPER.getContaining(this.sable$level, original);
        // A node position that no sub-level contains is returned as it is, even on a projected
        // path.
        if (subLevel == null) {
            return original;
        }

        // method_46558 turns the block into a vector, which is transformed by the pose and turned
        // back into a block position by method_49638.
        return class_2338.method_49638(subLevel.logicalPose().transformPosition(original.method_46558()));
    }

    @ModifyReturnValue(method = "method_31031", at = @At("RETURN"))
    private class_2338 sable$getNodePos(final class_2338 original) {
        if (!this.sable$project) {
            return original;
        }

        final SubLevel subLevel = Sable.HELPER.getContaining(this.sable$level, original);
        if (subLevel == null) {
            return original;
        }

        // Same conversion as for method_31032, applied here to the result of method_31031.
        return class_2338.method_49638(subLevel.logicalPose().transformPosition(original.method_46558()));
    }

    @Override
    public void sable$setLocalPath(final class_1937 level, final boolean project) {
        // PathNavigationMixin calls this with true only after it has built a non-null path whose
        // method_48 is non-null.
        this.sable$level = level;
        this.sable$project = project;
    }
}
