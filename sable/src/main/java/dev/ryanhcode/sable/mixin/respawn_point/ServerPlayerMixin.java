/*
 * Lets a player respawn on a sub-level by keeping a tracking point UUID next to the usual respawn
 * fields. Setting a spawn inside a server sub-level stores a point in that dimension's
 * SubLevelTrackingPointSavedData and cancels the usual logic. The UUID is saved to NBT, copied to
 * a new player object by method_60592, and taken when method_60590 looks up the respawn spot. A
 * point tied to a sub-level queues a freeze, which sable$takeQueuedFreezeFrom then applies and
 * sends to the client.
 */
package dev.ryanhcode.sable.mixin.respawn_point;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.mixinterface.player_freezing.PlayerFreezeExtension;
import dev.ryanhcode.sable.mixinterface.respawn_point.ServerPlayerRespawnExtension;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundFreezePlayerPacket;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.tracking_points.SubLevelTrackingPointSavedData;

import it.unimi.dsi.fastutil.Pair;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2658;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin implements ServerPlayerRespawnExtension {

    /**
     * This is the UUID of a point in the saved data of dimension field_23191; when it is null, the
     * usual respawn fields alone decide.
     */
    @Unique
    @Nullable
    private UUID sable$respawnPoint = null;

    @Shadow
    @Final
    public MinecraftServer field_13995;

    @Shadow
    public class_3244 field_13987;

    /**
     * Holds the sub-level id and local anchor of the last taken point, which
     * sable$takeQueuedFreezeFrom reads from the old player.
     */
    @Unique
    private Pair<UUID, Vector3d> sable$queuedFreeze = null;

    @Override
    @Nullable
    public UUID sable$getRespawnPoint() {
        return this.sable$respawnPoint;
    }

    @Inject(method = "method_26284", at = @At("HEAD"), cancellable = true)
    private void sable$setRespawnPosition(
            class_5321<class_1937> level, @Nullable class_2338 respawnPosition, float yaw, boolean forced, boolean sendMessage, CallbackInfo ci) {

        final class_3218 serverLevel = this.field_13995.method_3847(level);

        final SubLevelTrackingPointSavedData data = SubLevelTrackingPointSavedData.getOrLoad(serverLevel);
        // The old point must be removed using field_23191 before that field is overwritten below,
        // and it is removed even if the new position falls through to the usual logic.
        if (this.sable$respawnPoint != null) {
            SubLevelTrackingPointSavedData.getOrLoad(this.field_13995.method_3847(this.field_23191)).removeTrackingPoint(this.sable$respawnPoint);
            this.sable$respawnPoint = null;
        }

        if (respawnPosition != null) {
            final SubLevel trackingSubLevel = Sable.HELPER.getContaining(serverLevel, respawnPosition);

            if (trackingSubLevel instanceof ServerSubLevel serverSubLevel) {
                this.sable$respawnPoint = data.generateTrackingPoint(class_243.method_24953(respawnPosition), serverSubLevel);

                // A null UUID means no point was made, so the original method runs, though the old
                // point is already gone.
                if (this.sable$respawnPoint != null) {
                    // This compares against the old fields before they are replaced, so the
                    // message only shows when the position or dimension changes.
                    final boolean theSame = respawnPosition.equals(this.field_23192) && level.equals(this.field_23191);

                    if (sendMessage && !theSame) {
                        this.method_43496(class_2561.method_43471("block.minecraft.set_spawn"));
                    }

                    this.field_23192 = respawnPosition;
                    this.field_23191 = level;
                    this.field_26353 = yaw;
                    this.field_23193 = forced;

                    // A null position, a position outside a server sub-level, or a failed point
                    // all skip this cancel and fall through to the original.
                    ci.cancel();
                }
            }
        }
    }

    @Shadow
    @Nullable
    private class_2338 field_23192;

    @Shadow
    private class_5321<class_1937> field_23191;

    @Shadow
    private float field_26353;

    @Shadow
    private boolean field_23193;

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void sable$addRespawnPoint(final class_2487 compoundTag, final CallbackInfo ci) {
        if (this.sable$respawnPoint != null) {
            // The key is written only when a point exists, so reading a tag without it leaves the
            // field as it was.
            compoundTag.method_25927("RespawnPoint", this.sable$respawnPoint);
        }
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void sable$readRespawnPoint(final class_2487 compoundTag, final CallbackInfo ci) {
        if (compoundTag.method_25928("RespawnPoint")) {
            this.sable$respawnPoint = compoundTag.method_25926("RespawnPoint");
        }
    }

    @Overwrite
    public void method_60592(final class_3222 serverPlayer) {
        // The UUID is copied along with the usual fields, so the point follows the player into the
        // new object. With no respawn position, everything resets to dimension field_25179, yaw 0
        // and not forced.
        if (serverPlayer.method_26280() != null) {
            this.sable$respawnPoint = ((ServerPlayerRespawnExtension) serverPlayer).sable$getRespawnPoint();
            this.field_23192 = serverPlayer.method_26280();
            this.field_23191 = serverPlayer.method_26281();
            this.field_26353 = serverPlayer.method_30631();
            this.field_23193 = serverPlayer.method_26282();
        } else {
            this.sable$respawnPoint = null;
            this.field_23192 = null;
            this.field_23191 = class_1937.field_25179;
            this.field_26353 = 0.0F;
            this.field_23193 = false;
        }
    }

    @Override
    public void sable$takeQueuedFreezeFrom(final class_3222 oldPlayer) {
        final ServerPlayerRespawnExtension extension = (ServerPlayerRespawnExtension) oldPlayer;
        // This pair is the one sable$findRespawnPosition stored on oldPlayer, and it is applied to
        // this instance.
        final Pair<UUID, Vector3d> queuedFreeze = extension.sable$getQueuedFreeze();

        if (queuedFreeze != null) {
            ((PlayerFreezeExtension) this).sable$freezeTo(queuedFreeze.first(), queuedFreeze.second());
            // The freeze is applied on the server first, then the same id and anchor go to this
            // player's client.
            this.field_13987.method_14364(new class_2658(new ClientboundFreezePlayerPacket(queuedFreeze.first(), queuedFreeze.second())));
        }
    }

    @Override
    public @Nullable Pair<UUID, Vector3d> sable$getQueuedFreeze() {
        return this.sable$queuedFreeze;
    }

    // Redirect the find respawn position method call. Only allow the respawn to happen if the point can be taken
    @Redirect(method = "method_60590",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_60588(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;FZZ)Ljava/util/Optional;")
    )
    private Optional<class_3222.class_9773> sable$findRespawnPosition(
            class_3218 serverLevel, class_2338 blockPos, float yaw, boolean forced, boolean alive) {

        final SubLevelTrackingPointSavedData data = SubLevelTrackingPointSavedData.getOrLoad(serverLevel);
        if (this.sable$respawnPoint != null) {
            // Try to take the login point (EVEN if it is loaded, this is the only place we handle logic when it gets clobbered)
            final SubLevelTrackingPointSavedData.TakenLoginPoint point = data.take(this.sable$respawnPoint, false);

            if (point == null) {
                // Point invalid so clear it to forbid spawning
                this.sable$respawnPoint = null;
                return Optional.empty();
            }

            // A point without a sub-level id still gives a position but queues no freeze.
            if (point.subLevelId() != null) {
                // queue freeze after, these methods can be called more than once
                this.sable$queuedFreeze = Pair.of(point.subLevelId(), point.localAnchor());
            }

            // The position comes from the taken point, and yaw is passed through unchanged.
            return Optional.of(new class_3222.class_9773(JOMLConversion.toMojang(point.position()), yaw));
        }

        // Run normal behavior
        return method_60588(serverLevel, blockPos, yaw, forced, alive);
    }

    /**
     * Mixin binds this shadow to the target's own static method_60588, so the body here is never
     * run and the redirect can fall back to the usual lookup.
     */
    @Shadow
    public static Optional<class_3222.class_9773> method_60588(class_3218 serverLevel, class_2338 blockPos, float yaw, boolean forced, boolean alive) {
        return null;
    }

    /**
     * This is the target's method_43496, used above with the set_spawn text.
     */
    @Shadow public abstract void method_43496(class_2561 message);
}
