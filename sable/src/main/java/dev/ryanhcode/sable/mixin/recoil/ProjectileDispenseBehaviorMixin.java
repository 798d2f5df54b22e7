/*
 * After method_10135 of class_2965 finishes, the sub-level holding the dispense position is pushed
 * against the dispense direction by an impulse applied at that position through its rigid body
 * handle.
 */
package dev.ryanhcode.sable.mixin.recoil;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1799;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_2965;
import net.minecraft.class_3218;

import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2965.class)
public class ProjectileDispenseBehaviorMixin {

    @Inject(method = "method_10135", at = @At("TAIL"))
    private void sable$applyRecoil(class_2342 blockSource, class_1799 itemStack, CallbackInfoReturnable<class_1799> cir, @Local class_2374 position, @Local class_2350 direction) {
        final class_3218 level = blockSource.comp_1967();
        final SubLevel subLevel = Sable.HELPER.getContaining(level, position);

        // Only a server sub-level gets the impulse; a null or any other kind of sub-level is
        // skipped.
        if (subLevel instanceof ServerSubLevel serverSubLevel) {
            // Each direction step is scaled by -1.5, so steps (0,0,1) give an impulse of
            // (0,0,-1.5), opposite to the facing.
            final Vector3d impulse = new Vector3d(direction.method_10148(), direction.method_10164(), direction.method_10165()).mul(-1.5);
            RigidBodyHandle.of(serverSubLevel).applyImpulseAtPoint(JOMLConversion.toJOML(position), impulse);
        }
    }

}
