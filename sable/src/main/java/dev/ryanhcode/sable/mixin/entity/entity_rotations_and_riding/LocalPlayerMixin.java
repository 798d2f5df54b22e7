/*
 * Client-side player hooks that keep flight input, look direction and dismount placement
 * consistent when the player has a custom orientation or rides a vehicle on a sub-level. Flight
 * offsets in method_6007 are rotated by the orientation. Starting and stopping a ride on a
 * sub-level vehicle converts the player's view vector between world and sub-level space with the
 * logical pose, then applies it through method_5702. method_5848 records the vehicle before
 * delegating and, if the player ends up off a sub-level vehicle, places it with
 * sable$dismountVehicle.
 */
package dev.ryanhcode.sable.mixin.entity.entity_rotations_and_riding;

import com.mojang.authlib.GameProfile;

import dev.ryanhcode.sable.ActiveSableCompanion;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_746.class)
public abstract class LocalPlayerMixin extends class_1657 {

    public LocalPlayerMixin(final class_1937 level, final class_2338 blockPos, final float yRot, final GameProfile gameProfile) {
        super(level, blockPos, yRot, gameProfile);
    }

    @Redirect(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1031(DDD)Lnet/minecraft/class_243;", ordinal = 0))
    private class_243 sable$modifyFlightDir(final class_243 instance, final double x, final double y, final double z) {
        // Only the first method_1031 call in method_6007 is redirected; without an orientation its
        // offset is used as is, otherwise (x, y, z) is rotated by the orientation first.
        final Quaterniondc orientation = EntitySubLevelUtil.getCustomEntityOrientation(this, 1F);
        if (orientation == null) {
            return instance.method_1031(x, y, z);
        }

        final Vector3d dir = orientation.transform(new Vector3d(x, y, z));
        return instance.method_1031(dir.x, dir.y, dir.z);
    }

    @Unique
    public final class_243 sable$calculateViewVector(final float pitch, final float yaw) {
        // Builds a unit look vector from pitch and yaw in degrees: pitch 0 and yaw 0 give (0, 0,
        // 1), and pitch 90 gives (0, -1, 0) for any yaw.
        final float pitchRadians = pitch * ((float) Math.PI / 180F);
        final float yawRadians = -yaw * ((float) Math.PI / 180F);
        final float cosYaw = class_3532.method_15362(yawRadians);
        final float sinYaw = class_3532.method_15374(yawRadians);
        final float cosPitch = class_3532.method_15362(pitchRadians);
        final float sinPitch = class_3532.method_15374(pitchRadians);
        return new class_243(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    @Inject(method = "method_5873", at = @At("RETURN"))
    private void sable$onStartRiding(final class_1297 entity, final boolean force, final CallbackInfoReturnable<Boolean> cir) {
        // Continues only after a successful riding call and only for a player that shouldKick
        // accepts.
        if (!cir.getReturnValue() || !EntitySubLevelUtil.shouldKick(this)) {
            return;
        }

        final class_1297 vehicle = this.method_5854();
        if (vehicle == null) {
            return;
        }

        final SubLevel subLevel = Sable.HELPER.getContaining(vehicle);
        if (subLevel == null || !EntitySubLevelUtil.shouldKick(this)) {
            return;
        }

        final class_243 lookDir = sable$calculateViewVector(this.method_36455(), this.method_36454());
        // The world-space view direction is mapped into the sub-level's frame with the inverse
        // normal transform and then used as a look-at offset from the player's position.
        final class_243 localLookDir = subLevel.logicalPose().transformNormalInverse(lookDir);

        // The vehicle is passed this player through method_24201 before the old position is reset
        // and the new facing is applied.
        vehicle.method_24201(this);

        EntitySubLevelUtil.setOldPosNoMovement(this);
        this.method_5702(class_2183.class_2184.field_9853, this.method_19538().method_1019(localLookDir));
    }

    @Inject(method = "method_29239", at = @At("HEAD"))
    private void sable$onStopRiding(final CallbackInfo ci) {
        // At the head of method_29239 the vehicle is still readable, so its sub-level can be
        // found; this mirrors the start-riding step, mapping the view direction from sub-level
        // space back to world space.
        if (!EntitySubLevelUtil.shouldKick(this)) {
            return;
        }

        final class_1297 vehicle = this.method_5854();
        if (vehicle == null) {
            return;
        }

        final SubLevel subLevel = Sable.HELPER.getContaining(vehicle);
        if (subLevel == null) {
            return;
        }

        final class_243 lookDir = sable$calculateViewVector(this.method_36455(), this.method_36454());
        final class_243 globalLookDir = subLevel.logicalPose().transformNormal(lookDir);
        this.method_5702(class_2183.class_2184.field_9853, this.method_19538().method_1019(globalLookDir));
    }

    @Unique
    private void sable$dismountVehicle(final class_1297 entity) {
        final ActiveSableCompanion helper = Sable.HELPER;

        final class_1937 level = this.method_37908();
        final Vector3d dismountPos;
        // Three cases pick the point. A player for which method_31481 holds stays where it is. If
        // the vehicle satisfies method_31481, or its block is in tag field_21780, the player keeps
        // its X and Z and takes the higher of its own Y and the Y of the vehicle position
        // projected out of the sub-level. Otherwise the vehicle's method_24829 result is used.
        if (this.method_31481()) {
            dismountPos = JOMLConversion.toJOML(this.method_19538());
        } else if (entity.method_31481() || level.method_8320(entity.method_24515()).method_26164(class_3481.field_21780)) {
            final double altitude = Math.max(this.method_23318(), helper.projectOutOfSubLevel(level, entity.method_19538()).field_1351);
            dismountPos = new Vector3d(this.method_23317(), altitude, this.method_23321());
        } else {
            dismountPos = JOMLConversion.toJOML(entity.method_24829(this));
        }

        helper.projectOutOfSubLevel(level, dismountPos);
        this.method_5814(dismountPos.x, dismountPos.y, dismountPos.z);
    }

    @Override
    public void method_5848() {
        // The vehicle is read before super runs, so comparing afterwards shows whether this call
        // actually removed the player from that vehicle.
        final class_1297 vehicle = this.method_5854();
        super.method_5848();

        // sable$dismountVehicle runs only when the level's field_9236 flag is set and the player
        // left a vehicle that lies in a sub-level.
        if (this.method_37908().field_9236) {
            if (vehicle != null && vehicle != this.method_5854() && Sable.HELPER.getContaining(vehicle) != null) {
                this.sable$dismountVehicle(vehicle);
            }
        }
    }
}
