/*
 * Adapts living-entity jumping and dismounting to entities with a custom orientation or vehicles
 * on sub-levels. The jump hook replaces the vanilla jump whenever EntitySubLevelUtil reports an
 * orientation, pushing along the entity's local up axis instead of world Y. The two method_6038
 * hooks treat coordinates that fall inside a sub-level as sub-level space and map them to world
 * space through the sub-level's logical pose.
 */
package dev.ryanhcode.sable.mixin.entity.entity_rotations_and_riding;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.api.math.OrientedBoundingBox3d;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3532;

import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    @Shadow
    protected abstract float method_6106();

    public LivingEntityMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    public void sable$jumpFromGround(final CallbackInfo ci) {
        final Quaterniondc orientation = EntitySubLevelUtil.getCustomEntityOrientation(this, 1F);
        // With no custom orientation the vanilla method body runs unchanged.
        if (orientation == null)
            return;

        final float power = this.method_6106();
        // Near-zero power cancels both this and the vanilla jump, so velocity is untouched and
        // field_6007 stays as it was.
        if (power <= 0.00001F) {
            ci.cancel();
            return;
        }

        final Vector3d deltaMovement = JOMLConversion.toJOML(this.method_18798());
        final Vector3d up = orientation.transform(OrientedBoundingBox3d.UP, new Vector3d());
        // Removing the up component first makes the jump set velocity along up rather than add to
        // it: with up (0,1,0), movement (0.3,-0.5,0) and power 0.42, the dot is -0.5, flattening
        // gives (0.3,0,0), and the result is (0.3,0.42,0).
        deltaMovement.fma(-up.dot(deltaMovement), up) // flatten movement vector
                .fma(power, up); // apply jump power in local up direction
        this.method_18800(deltaMovement.x, deltaMovement.y, deltaMovement.z);

        if (this.method_5624()) {
            // When method_5624 holds, a 0.2 push along the yaw heading is built in local space and
            // rotated by the orientation before method_45319 adds it.
            final float yRot = this.method_36454() * ((float) Math.PI / 180F);
            final class_243 horizontalImpulse = new class_243(-class_3532.method_15374(yRot) * 0.2, 0D, class_3532.method_15362(yRot) * 0.2);
            this.method_45319(JOMLConversion.toMojang(orientation.transform(JOMLConversion.toJOML(horizontalImpulse))));
        }

        // Set here because cancelling skips the original body that would otherwise run.
        this.field_6007 = true;
        ci.cancel();
    }

    @WrapOperation(method = "method_6038", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_33567(DDD)V"))
    public void sable$onDismountVehicle(final class_1309 instance, final double x, final double y, final double z, final Operation<Void> original) {
        final class_243 dismountPosition = new class_243(x, y, z);

        // If the candidate dismount point lies inside a sub-level, it is taken as sub-level space
        // and transformed to world coordinates before the wrapped set-position call.
        final SubLevel subLevel = Sable.HELPER.getContaining(instance.method_37908(), dismountPosition);

        if (subLevel == null) {
            original.call(instance, x, y, z);
            return;
        }

        final class_243 pos = subLevel.logicalPose().transformPosition(dismountPosition);
        original.call(instance, pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /**
     * Uses the vehicle's global height when the vehicle is on a sub-level.
     */
    @Redirect(method = "method_6038", at = @At(value = "INVOKE", target = "Ljava/lang/Math;max(DD)D"))
    public double sable$maxAltitude(final double first, final double second, @Local(argsOnly = true) final class_1297 vehicle) {
        final class_243 vehiclePos = vehicle.method_19538();

        final SubLevel subLevel = Sable.HELPER.getContaining(vehicle);

        // For a vehicle on a sub-level both original arguments are ignored, and the clamp uses
        // this entity's method_23318 against the vehicle's Y after its position is transformed by
        // the logical pose.
        if (subLevel != null) {
            return Math.max(this.method_23318(), subLevel.logicalPose().transformPosition(vehiclePos).field_1351);
        }

        return Math.max(first, second);
    }
}
