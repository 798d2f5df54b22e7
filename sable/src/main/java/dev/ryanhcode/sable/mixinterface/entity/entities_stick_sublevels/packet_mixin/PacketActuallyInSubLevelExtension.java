package dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.packet_mixin;

/**
 * Added to the entity move and teleport packets: whether their coordinates are in plot space.
 */
public interface PacketActuallyInSubLevelExtension {

    void sable$setActuallyInSubLevel(boolean actuallyInSubLevel);

    boolean sable$isActuallyInSubLevel();
}
