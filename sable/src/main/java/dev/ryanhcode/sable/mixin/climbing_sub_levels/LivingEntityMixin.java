/*
 * Lets a living entity climb ladder-like blocks that belong to sub-levels it overlaps. Inside the
 * climbing check, the lookup of the entity's block position is redirected. If the block at the
 * normal position is already climbable, that position is kept. Otherwise each intersecting
 * sub-level is searched by mapping the entity's position into that sub-level's local space. A
 * match stores its state in a shared local, and the wrapped block-state call in the same method
 * returns that stored state. It falls back to the main-level state only when the slot was never
 * filled.
 */
package dev.ryanhcode.sable.mixin.climbing_sub_levels;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.platform.SablePlatform;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {
    /**
     * Required by Java because the mixin extends the entity class; it only forwards to the super
     * constructor.
     */
    public LivingEntityMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    @Redirect(method = "method_6101", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_24515()Lnet/minecraft/class_2338;"))
    private class_2338 sable$redirectPos(final class_1309 instance, @Share("subLevelBlockState") final LocalRef<class_2680> subLevelBlockState) {
        final class_1937 level = this.method_37908();
        final class_1309 self = (class_1309) (Object) this;

        final class_2338 defaultPos = ((EntityMovementExtension) this).sable$getInBlockStatePos();
        final class_2680 defaultState = this.method_55667();

        // The block must pass both the tag check and the platform ladder check. When the
        // main-level block qualifies, it wins and no sub-level is searched.
        if (defaultState.method_26164(class_3481.field_22414) && SablePlatform.INSTANCE.isBlockstateLadder(defaultState, level, defaultPos, self)) {
            return defaultPos;
        }

        // Both objects are reused across loop iterations and overwritten on each pass.
        final Vector3d position = new Vector3d();
        final class_2338.class_2339 pos = new class_2338.class_2339();

        // Look for a climbable block inside any intersecting sub-level at the entity's position
        for (final SubLevel subLevel : Sable.HELPER.getAllIntersecting(level, new BoundingBox3d(this.method_5829()))) {
            // Maps the world position into the sub-level's local coordinates, writing the result
            // into position.
            subLevel.logicalPose().transformPositionInverse(JOMLConversion.toJOML(this.method_19538(), position));
            pos.method_10102(position.x, position.y, position.z);
            // Sub-level blocks are read from the same level at their local coordinates.
            final class_2680 state = level.method_8320(pos);
            if (state.method_26164(class_3481.field_22414) && SablePlatform.INSTANCE.isBlockstateLadder(state, level, pos, self)) {
                subLevelBlockState.set(state);
                // Returns an immutable copy, because pos is mutable and was built for this lookup
                // only.
                return pos.method_10062();
            }
        }

        // Nothing climbable was found, so the shared slot stays empty and the wrapper below uses
        // the original state.
        return defaultPos;
    }

    @WrapOperation(method = "method_6101", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_55667()Lnet/minecraft/class_2680;"))
    private class_2680 getInBlockState(final class_1309 instance, final Operation<class_2680> original, @Share("subLevelBlockState") final LocalRef<class_2680> subLevelBlockState) {
        final class_2680 state = subLevelBlockState.get();
        // A null slot means no sub-level block matched, so the original main-level lookup runs.
        return state != null ? state : original.call(instance);
    }
}
