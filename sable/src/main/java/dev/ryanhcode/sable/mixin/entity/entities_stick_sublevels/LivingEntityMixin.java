/*
 * For class_1309 entities with a plot position, replaces packet interpolation with one carried out
 * in plot-local coordinates, and makes movement-derived values use motion relative to the tracked
 * sub-level. sable$plotLerpTo stores a target and a step count. At the head of method_6007,
 * sable$setupLerp takes over pending rotation steps; just before method_18800, sable$applyLerp
 * advances position and rotation by one step. sable$getDifference feeds both the x/z differences
 * stored in method_5773 and the walk animation amount, so riding a moving sub-level is not counted
 * as the entity's own movement.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.LivingEntityStickExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_3532;

import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 implements LivingEntityStickExtension {

    /**
     * This is the plot-local position the plot position moves toward. It stays
     * class_243.field_1353 until the first plotLerpTo.
     */
    @Unique
    private class_243 sable$lerpTarget = class_243.field_1353;

    /**
     * Remaining position steps; each sable$applyLerp call spends one.
     */
    @Unique
    private int sable$lerpSteps;
    @Unique
    private int sable$rotLerpSteps;
    @Shadow
    protected int field_6210;

    @Shadow
    protected double field_6284;
    @Shadow
    protected double field_6221;

    @Shadow
    protected abstract void method_48565(float amount);

    public LivingEntityMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    @Override
    public void sable$setupLerp() {
        // Only with a plot position, the pending count moves from field_6210 into
        // sable$rotLerpSteps and field_6210 is zeroed, so these rotation steps are spent by
        // sable$applyLerp.
        if (this.sable$getPlotPosition() != null && this.field_6210 > 0) {
            this.sable$rotLerpSteps = this.field_6210;
            this.field_6210 = 0;
        }
    }

    @Override
    public void sable$applyLerp() {
        final class_243 plotPos = this.sable$getPlotPosition();

        // Without a plot position both counters are cleared, so steps left over from a sub-level
        // cannot resume later.
        if (plotPos == null) {
            this.sable$lerpSteps = 0;
            this.sable$rotLerpSteps = 0;
            return;
        }

        if (this.sable$lerpSteps > 0) {
            // The position moves by 1/steps of the remaining gap. With 3 steps the fractions are
            // 1/3, 1/2 and then 1, so the last step lands on the target.
            this.sable$setPlotPosition(plotPos.method_35590(this.sable$lerpTarget, 1.0 / this.sable$lerpSteps));
            this.sable$lerpSteps--;
        }

        if (this.sable$rotLerpSteps > 0) {
            // The yaw gap is wrapped with method_15338 before division; a gap of 30 over 3 steps
            // adds 10 this tick. The pitch gap is divided unwrapped.
            final double difference = class_3532.method_15338(this.field_6284 - this.method_36454());
            this.method_36456(this.method_36454() + (float) difference / (float) this.sable$rotLerpSteps);
            this.method_36457(this.method_36455() + (float) (this.field_6221 - this.method_36455()) / (float) this.sable$rotLerpSteps);
            this.sable$rotLerpSteps--;
            // method_5710 receives the angles only after both have been updated.
            this.method_5710(this.method_36454(), this.method_36455());
        }
    }

    @Override
    public class_243 sable$getLerpTarget() {
        return this.sable$lerpTarget;
    }

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void sable$updateRotLerp(final CallbackInfo ci) {
        this.sable$setupLerp();
    }

    @Inject(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_18800(DDD)V", shift = At.Shift.BEFORE))
    private void sable$updatePlotPosition(final CallbackInfo ci) {
        this.sable$applyLerp();
    }

    /**
     * Unlike the base version, the target is stored and reached over lerpSteps calls to
     * sable$applyLerp instead of at once.
     */
    @Override
    public void sable$plotLerpTo(final class_243 pos, final int lerpSteps) {
        this.sable$lerpTarget = pos;
        this.sable$lerpSteps = lerpSteps;
    }

    /**
     * The first and second double locals stored in method_5773 are replaced with the x and z of
     * the sub-level-relative difference; the stored value itself is ignored.
     */
    @ModifyVariable(method = "method_5773", at = @At("STORE"), ordinal = 0)
    private double sable$modifyXDifference(final double x) {
        return this.sable$getDifference(true).field_1352;
    }

    @ModifyVariable(method = "method_5773", at = @At("STORE"), ordinal = 1)
    private double sable$modifyZDifference(final double z) {
        return this.sable$getDifference(true).field_1350;
    }

    /**
     * The original argument is discarded and the amount is recomputed from the sub-level-relative
     * difference, counting y only when pIncludeHeight is set. Because countLocalPlayer is false
     * here, a class_1657 with method_7340 true uses the plain world delta.
     */
    @Redirect(method = "method_29242", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_48565(F)V"))
    private void sable$walkAnimation(final class_1309 instance, final float unused, final boolean pIncludeHeight) {
        final class_243 delta = this.sable$getDifference(false);

        this.method_48565((float) class_3532.method_33825(delta.field_1352, pIncludeHeight ? delta.field_1351 : 0.0D, delta.field_1350));
    }

    @Unique
    private class_243 sable$getDifference(final boolean countLocalPlayer) {
        // Calculate change in position
        class_243 currentPos = this.method_19538();
        class_243 oldPos = new class_243(this.field_6014, this.field_6036, this.field_5969);
        class_243 delta = currentPos.method_1020(oldPos);

        // Retrieve sub-level this entity is tracking
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(this);

        // If this entity is tracking a sub-level, calculate the delta relative to the sub-level
        if (trackingSubLevel != null && (countLocalPlayer || !(((Object) this) instanceof final class_1657 player && player.method_7340()))) {
            // The current position goes through the current pose and the old position through
            // lastPose, so movement of the sub-level between ticks cancels out. For example, an
            // entity standing still on a sub-level that moved one block in x has a world delta of
            // 1 but a delta of 0 here. transformNormal then rotates the local delta back to world
            // orientation.
            final Pose3d pose = trackingSubLevel.logicalPose();
            final Pose3dc lastPose = trackingSubLevel.lastPose();

            currentPos = pose.transformPositionInverse(currentPos);
            oldPos = lastPose.transformPositionInverse(oldPos);

            delta = currentPos.method_1020(oldPos);
            delta = pose.transformNormal(delta);
        }

        // Express the change in position relative to the custom entity orientation, if any
        final Quaterniondc orientation = EntitySubLevelUtil.getCustomEntityOrientation(this, 1.0F);
        // When a custom orientation exists, the delta is expressed in that orientation's frame
        // through its inverse rotation.
        if (orientation != null) {
            delta = JOMLConversion.toMojang(orientation.transformInverse(JOMLConversion.toJOML(delta)));
        }

        return delta;
    }

    /**
     * This is the same packet correction as in the class_1297 mixin, applied through method_5814.
     * It runs only for entities shouldKick accepts, with the sub-level found from packet x and z
     * alone.
     */
    @Inject(method = "method_31471", at = @At("TAIL"))
    public void sable$recreateFromPacket(final class_2604 clientboundAddEntityPacket, final CallbackInfo ci) {
        if (!EntitySubLevelUtil.shouldKick(this)) {
            return;
        }

        final double packetX = clientboundAddEntityPacket.method_11175();
        final double packetY = clientboundAddEntityPacket.method_11174();
        final double packetZ = clientboundAddEntityPacket.method_11176();

        final SubLevel packetSubLevel = Sable.HELPER.getContaining(this.method_37908(), packetX, packetZ);
        if (packetSubLevel != null) {
            final Vector3d globalPacketPos = packetSubLevel.logicalPose().transformPosition(new Vector3d(packetX, packetY, packetZ));
            this.method_5814(globalPacketPos.x, globalPacketPos.y, globalPacketPos.z);
        }
    }
}
