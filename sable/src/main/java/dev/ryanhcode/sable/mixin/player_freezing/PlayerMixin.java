/*
 * Holds a per-player freeze state: a sub-level UUID, an anchor in that sub-level's local space,
 * and a tick counter. sable$freezeTo sets or clears the state and attaches the player to the
 * sub-level when the level's container knows the UUID. sable$teleport places the player at the
 * anchor transformed by lastPose and zeroes inherited velocity. At the head of every method_5773
 * call the counter advances and clears the freeze once it passes 160.
 */
package dev.ryanhcode.sable.mixin.player_freezing;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.LivingEntityMovementExtension;
import dev.ryanhcode.sable.mixinterface.player_freezing.PlayerFreezeExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1297 implements PlayerFreezeExtension {

    /**
     * Null means not frozen. Every freeze check keys off this field, not the anchor.
     */
    @Unique
    @Nullable
    private UUID sable$frozenToSubLevel = null;

    @Unique
    @Nullable
    private Vector3dc sable$frozenToSubLevelAnchor = null;

    @Unique
    private int sable$frozenTicks = 0;

    public PlayerMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    @Nullable
    public UUID sable$getFrozenToSubLevel() {
        return this.sable$frozenToSubLevel;
    }

    @Override
    @Nullable
    public Vector3dc sable$getFrozenToSubLevelAnchor() {
        return this.sable$frozenToSubLevelAnchor;
    }

    /**
     * Running at HEAD clears an expired freeze before the rest of the tick uses it.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void sable$preFrozenTick(CallbackInfo ci) {
        this.sable$tickStopFreezing();
    }

    // stop freezing after 160 ticks
    @Override
    public void sable$tickStopFreezing() {
        // The post-increment compares the old value, so calls seeing 0 through 160 pass and the
        // 162nd call after a reset clears the freeze. When not frozen, short-circuiting keeps the
        // counter still.
        if (this.sable$frozenToSubLevel != null && this.sable$frozenTicks++ > 160) {
            this.sable$freezeTo(null, null);
        }
    }

    @Override
    public void sable$freezeTo(@Nullable final UUID subLevelID, @Nullable final Vector3dc localPosition) {
        this.sable$frozenToSubLevel = subLevelID;
        this.sable$frozenToSubLevelAnchor = localPosition;
        // Every call, including clearing with nulls, restarts the 160-tick window.
        this.sable$frozenTicks = 0;

        if (this.sable$frozenToSubLevel != null) {
            final var container = SubLevelContainer.getContainer(this.method_37908());
            // The assert only runs with assertions enabled; otherwise a null container fails on
            // the next line.
            assert container != null;
            final SubLevel subLevel = container.getSubLevel(this.sable$frozenToSubLevel);
            // An unknown UUID keeps the freeze state stored but attaches no tracking.
            if (subLevel != null) {
                ((EntityMovementExtension) this).sable$setTrackingSubLevel(subLevel);
            }
        }
    }

    @Override
    public void sable$teleport() {
        if (this.sable$frozenToSubLevel != null) {
            final var container = SubLevelContainer.getContainer(this.method_37908());
            assert container != null;
            final SubLevel subLevel = container.getSubLevel(this.sable$frozenToSubLevel);
            if (subLevel != null) {
                // The anchor is copied before transforming, so the stored local anchor stays
                // unchanged. A non-null UUID needs a non-null anchor here.
                final Vector3d newPos = subLevel.lastPose().transformPosition(new Vector3d(this.sable$frozenToSubLevelAnchor));
                this.method_5814(newPos.x, newPos.y, newPos.z);
                ((EntityMovementExtension) this).sable$setTrackingSubLevel(subLevel);
                ((LivingEntityMovementExtension) this).sable$getInheritedVelocity().zero();
            }
        }
    }
}
