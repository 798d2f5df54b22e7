package dev.ryanhcode.sable.network.packets.tcp;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.index.SableAttributes;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * A player's punch of a sub-level's block, or a paddle stroke from a sub-level: the server pushes the sub-level
 *
 * @param plotPoint where the push acts, in plot coordinates
 * @param direction the way of the push, in world axes
 * @param punch     true for a punch, false for a paddle stroke
 */
public record ServerboundPunchSubLevelPacket(UUID subLevelId, Vector3dc plotPoint, Vector3dc direction, boolean punch) implements class_8710 {

    public static final class_8710.class_9154<ServerboundPunchSubLevelPacket> TYPE = new class_8710.class_9154<>(Sable.sablePath("punch_sub_level"));

    public static final class_9139<class_2540, ServerboundPunchSubLevelPacket> CODEC = class_9139.method_56438(
            (packet, buf) -> buf.method_10797(packet.subLevelId)
                    .writeDouble(packet.plotPoint.x()).writeDouble(packet.plotPoint.y()).writeDouble(packet.plotPoint.z())
                    .writeDouble(packet.direction.x()).writeDouble(packet.direction.y()).writeDouble(packet.direction.z())
                    .writeBoolean(packet.punch),
            buf -> new ServerboundPunchSubLevelPacket(buf.method_10790(),
                    new Vector3d(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                    new Vector3d(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                    buf.readBoolean()));

    /**
     * The impulse of a punch at a punch strength of 1, in water-block masses times blocks per second
     */
    public static final double PUNCH_IMPULSE = 1.0;

    /**
     * A paddle stroke pushes this much as hard as a punch
     */
    public static final double PADDLE_FACTOR = 0.5;

    /**
     * The level time of each player's last push
     */
    private static final Map<class_3222, Long> LAST_PUSH = new WeakHashMap<>();

    /**
     * Pushes the sub-level, scaled by the player's punch strength, unless the player's punch cooldown has not
     * passed since its last push
     */
    public void handle(final class_3222 player) {
        final SubLevelContainer container = SubLevelContainer.getContainer(player.method_51469());
        if (!(container.getSubLevel(this.subLevelId) instanceof final ServerSubLevel subLevel)) {
            return;
        }

        final long time = player.method_51469().method_8510();
        final Long last = LAST_PUSH.get(player);
        if (last != null && time - last < player.method_45325(SableAttributes.PUNCH_COOLDOWN)) {
            return;
        }
        LAST_PUSH.put(player, time);

        final double strength = PUNCH_IMPULSE * player.method_45325(SableAttributes.PUNCH_STRENGTH) * (this.punch ? 1.0 : PADDLE_FACTOR);
        final Vector3d impulse = subLevel.logicalPose().orientation().transformInverse(new Vector3d(this.direction).normalize(strength));
        RigidBodyHandle.of(subLevel).applyImpulseAtPoint(this.plotPoint, impulse);
    }

    @Override
    public class_8710.class_9154<ServerboundPunchSubLevelPacket> method_56479() {
        return TYPE;
    }
}
