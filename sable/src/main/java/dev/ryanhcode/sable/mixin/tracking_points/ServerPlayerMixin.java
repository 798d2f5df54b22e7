/*
 * At the tail of method_5652, asks the level's SubLevelTrackingPointSavedData to generate a
 * tracking point for this player. It then writes the point's UUID under LoginPoint, the key that
 * EntityMixin reads back on load.
 */
package dev.ryanhcode.sable.mixin.tracking_points;

import dev.ryanhcode.sable.sublevel.tracking_points.SubLevelTrackingPointSavedData;

import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {

    @Shadow
    public abstract class_3218 method_51469();

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void addAdditionalSaveData(final class_2487 compoundTag, final CallbackInfo ci) {
        final SubLevelTrackingPointSavedData data = SubLevelTrackingPointSavedData.getOrLoad(this.method_51469());
        // The cast goes through Object because the mixin class is not a subtype of class_3222 at
        // compile time.
        final class_3222 player = (class_3222) ((Object) this);
        final UUID loginPointUUID = data.generateTrackingPoint(player);
        // A null UUID means no point was generated, so no LoginPoint entry is written.
        if (loginPointUUID != null) {
            compoundTag.method_25927("LoginPoint", loginPointUUID);
        }

    }

}
