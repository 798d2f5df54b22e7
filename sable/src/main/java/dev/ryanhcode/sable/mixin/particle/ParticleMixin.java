package dev.ryanhcode.sable.mixin.particle;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.particle.ParticleSubLevelKickable;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.mixinterface.particle.ParticleExtension;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * A particle made in a plot is taken out to the world, and moves on with its sub-level until it leaves
 * the sub-level's bounds
 */
@Mixin(class_703.class)
public abstract class ParticleMixin implements ParticleExtension {

    @Shadow @Final protected class_638 field_3851;
    @Shadow protected double field_3874;
    @Shadow protected double field_3854;
    @Shadow protected double field_3871;
    @Shadow protected double field_3858;
    @Shadow protected double field_3838;
    @Shadow protected double field_3856;
    @Shadow protected double field_3852;
    @Shadow protected double field_3869;
    @Shadow protected double field_3850;

    @Shadow
    public abstract void method_3063(double x, double y, double z);

    @Unique
    private @Nullable ClientSubLevel sable$trackingSubLevel;

    /**
     * The pose the particle was last placed in the world with; made when it first moves with a sub-level
     */
    @Unique
    private Pose3d sable$carriedPose;

    /**
     * The particle's plot position before its own move of this tick
     */
    @Unique
    private Vector3d sable$localBefore;

    @Override
    public void sable$initialKickOut() {
        if (this.sable$trackingSubLevel == null && Sable.HELPER.getContaining(this.field_3851, this.field_3874, this.field_3871) instanceof final ClientSubLevel subLevel) {
            this.sable$setTrackingSubLevel(subLevel, new class_243(this.field_3874, this.field_3854, this.field_3871));
        }
        if (this.sable$trackingSubLevel != null) {
            this.sable$carriedPose.transformPositionInverse(this.sable$localBefore.set(this.field_3874, this.field_3854, this.field_3871));
        }
    }

    @Override
    public void sable$moveWithInheritedVelocity() {
        final ClientSubLevel subLevel = this.sable$trackingSubLevel;
        if (subLevel == null) {
            return;
        }
        if (subLevel.isRemoved()) {
            this.sable$trackingSubLevel = null;
            return;
        }

        final ParticleSubLevelKickable kickable = (Object) this instanceof final ParticleSubLevelKickable k ? k : null;
        final Vector3d local = this.sable$carriedPose.transformPositionInverse(new Vector3d(this.field_3874, this.field_3854, this.field_3871));
        if ((kickable == null || kickable.sable$shouldCollideWithTrackingSubLevel())
                && !subLevel.getLevel().method_8320(class_2338.method_49637(local.x, local.y, local.z)).method_26215()) {
            // It moved into a block of the sub-level: it stays where it was on the sub-level, at rest
            local.set(this.sable$localBefore);
            this.field_3852 = 0.0;
            this.field_3869 = 0.0;
            this.field_3850 = 0.0;
        }

        // Carried from where the sub-level was to where it is now
        this.sable$carriedPose.set(subLevel.logicalPose());
        final Vector3d world = this.sable$carriedPose.transformPosition(new Vector3d(local));
        this.method_3063(world.x, world.y, world.z);

        final BoundingBox3ic bounds = subLevel.getPlot().getBoundingBox();
        final boolean inBounds = local.x >= bounds.minX() - 1 && local.y >= bounds.minY() - 1 && local.z >= bounds.minZ() - 1
                && local.x < bounds.maxX() + 2 && local.y < bounds.maxY() + 2 && local.z < bounds.maxZ() + 2;
        if (!inBounds && (kickable == null || kickable.sable$shouldKickFromTracking())) {
            this.sable$trackingSubLevel = null;
        }
    }

    /**
     * Places the particle in the world where the sub-level has the given plot position, turns its velocity
     * to world axes, and makes it move with the sub-level
     */
    @Override
    public void sable$setTrackingSubLevel(final ClientSubLevel subLevel, final class_243 position) {
        if (this.sable$carriedPose == null) {
            this.sable$carriedPose = new Pose3d();
            this.sable$localBefore = new Vector3d();
        }
        this.sable$trackingSubLevel = subLevel;
        this.sable$carriedPose.set(subLevel.logicalPose());

        final class_243 world = this.sable$carriedPose.transformPosition(position);
        final class_243 velocity = this.sable$carriedPose.transformNormal(new class_243(this.field_3852, this.field_3869, this.field_3850));
        this.method_3063(world.field_1352, world.field_1351, world.field_1350);
        this.field_3858 = world.field_1352;
        this.field_3838 = world.field_1351;
        this.field_3856 = world.field_1350;
        this.field_3852 = velocity.field_1352;
        this.field_3869 = velocity.field_1351;
        this.field_3850 = velocity.field_1350;
    }
}
