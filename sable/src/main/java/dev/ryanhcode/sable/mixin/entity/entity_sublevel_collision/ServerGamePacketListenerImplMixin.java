/*
 * Widens the method_14268 check inside method_12063 for player field_14140, so anything gated by
 * it treats sub-level movement like the case where method_14268 is true. The check also passes
 * when the player tracks or is contained in a sub-level, or when its latest collision info reports
 * sub-level tracking or horizontal contact.
 */
package dev.ryanhcode.sable.mixin.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.sublevel.entity_collision.SubLevelEntityCollision;

import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin {
    @Shadow
    public class_3222 field_14140;

    @Redirect(method = "method_12063", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3225;method_14268()Z"))
    private boolean sable$ignoreCreativeModeForSubLevelCollision(final class_3225 gameMode) {
        if (gameMode.method_14268()) {
            return true;
        }

        // Current tracking or containment is checked before the last collision result, so either
        // alone passes.
        if (Sable.HELPER.getTrackingSubLevel(this.field_14140) != null || Sable.HELPER.getContaining(this.field_14140) != null) {
            return true;
        }

        final SubLevelEntityCollision.CollisionInfo collisionInfo = ((EntityMovementExtension) this.field_14140).sable$getCollisionInfo();
        // The info is null before the player's first collision pass, which gives false.
        return collisionInfo != null && (collisionInfo.trackingSubLevel != null || collisionInfo.subLevelHorizontalCollision);
    }
}
