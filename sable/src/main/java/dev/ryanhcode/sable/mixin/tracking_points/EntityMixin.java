/*
 * Injects into method_5651 of class_1297 just after its own method_23327 call, so that a saved
 * LoginPoint can replace the position just read from the tag. The point is taken from the level's
 * SubLevelTrackingPointSavedData, and its position is reapplied through method_23327. Entities
 * that implement PlayerFreezeExtension are also frozen to the point's sub-level.
 */
package dev.ryanhcode.sable.mixin.tracking_points;

import dev.ryanhcode.sable.mixinterface.player_freezing.PlayerFreezeExtension;
import dev.ryanhcode.sable.sublevel.tracking_points.SubLevelTrackingPointSavedData;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.joml.Vector3dc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Shadow
    private class_1937 field_6002;

    @Shadow
    public abstract void method_23327(double x, double y, double z);

    /**
     * Because the hook is shifted AFTER the method_23327 call, this position is written last and
     * overrides the one just applied from the tag.
     */
    @Inject(method = "method_5651", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23327(DDD)V", shift = At.Shift.AFTER))
    private void sable$load(final class_2487 compoundTag, final CallbackInfo ci) {
        if (compoundTag.method_10545("LoginPoint")) {
            // The cast to class_3218 assumes the entity is loading into a class_3218 level.
            final SubLevelTrackingPointSavedData data = SubLevelTrackingPointSavedData.getOrLoad(((class_3218) this.field_6002));
            final SubLevelTrackingPointSavedData.TakenLoginPoint point = data.take(compoundTag.method_25926("LoginPoint"), true);
            // take may return null, in which case the tag and position are left as loaded.
            if (point != null) {
                final Vector3dc position = point.position();
                this.method_23327(position.x(), position.y(), position.z());
                if (point.subLevelId() != null) {
                    if (this instanceof final PlayerFreezeExtension extension) {
                        // The local anchor is offset by 0.2 on y before freezing.
                        extension.sable$freezeTo(point.subLevelId(), point.localAnchor().add(0, 0.2, 0));
                    }
                }
                // RootVehicle is removed from the tag only when a point was actually taken.
                compoundTag.method_10551("RootVehicle");
            }
        }
    }
}
