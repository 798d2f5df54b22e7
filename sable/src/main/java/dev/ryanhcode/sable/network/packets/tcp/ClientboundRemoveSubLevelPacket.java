/*
 * Tells a client to drop a sub-level, and why.
 */
package dev.ryanhcode.sable.network.packets.tcp;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * A sub-level the player no longer sees: removed, unloaded or out of its range
 */
public record ClientboundRemoveSubLevelPacket(UUID subLevelId, SubLevelRemovalReason reason) implements class_8710 {

    public static final class_8710.class_9154<ClientboundRemoveSubLevelPacket> TYPE = new class_8710.class_9154<>(Sable.sablePath("remove_sub_level"));

    /**
     * The reason travels as its enum ordinal and is read back by indexing values(), so both ends
     * need the same constant order; adding or reordering constants changes which reason a client
     * reads, and an out-of-range index throws while decoding.
     */
    public static final class_9139<class_2540, ClientboundRemoveSubLevelPacket> CODEC = class_9139.method_56438(
            (packet, buf) -> buf.method_10797(packet.subLevelId).method_10804(packet.reason.ordinal()),
            buf -> new ClientboundRemoveSubLevelPacket(buf.method_10790(), SubLevelRemovalReason.values()[buf.method_10816()]));

    @Override
    public class_8710.class_9154<ClientboundRemoveSubLevelPacket> method_56479() {
        return TYPE;
    }
}
