/*
 * Injects just before method_5773 calls method_24828. If the entity has a tracking sub-level, the
 * method's first class_2338 local is replaced. The new value is the block position of the entity's
 * position after mapping it into that sub-level's local space through the inverse logical pose.
 * With no tracking sub-level, the local keeps the value the original code computed.
 */
package dev.ryanhcode.sable.mixin.entity.falling_block;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1540.class)
public abstract class FallingBlockEntityMixin extends class_1297 {

    public FallingBlockEntityMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1540;method_24828()Z", shift = At.Shift.BEFORE))
    private void sable$beforeOnGroundCheck(final CallbackInfo ci, @Local(ordinal = 0) final LocalRef<class_2338> blockPos) {
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(this);
        if (trackingSubLevel != null) {
            // Writing through the LocalRef changes the variable the original method reads from
            // this point on, including in the method_24828 branch.
            blockPos.set(class_2338.method_49638(trackingSubLevel.logicalPose().transformPositionInverse(this.method_19538())));
        }
    }
}
