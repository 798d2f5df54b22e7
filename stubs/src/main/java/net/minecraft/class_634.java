// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.ClientPlayNetworkHandler (intermediary class_634): only the members this mod calls.
package net.minecraft;

public class class_634 extends class_8673 implements class_2602 {
    public class_638 field_3699;
    public class_2535 method_48296() { return this.field_45589; }

    /** Stand-in only: the handler of a client playing in the given level. */
    public class_634(final class_638 world) {
        this.field_3699 = world;
    }

    /** Puts the chunk's blocks into the level (the stand-in level has no chunks or light). */
    @Override
    public void method_11128(final class_2672 packet) {
        packet.states.forEach((pos, state) -> this.field_3699.method_8652(pos, state, 19));
    }

    @Override
    public void method_11136(final class_2626 packet) {
        this.field_3699.method_8652(packet.method_11309(), packet.method_11308(), 19);
    }

    /** Forgets the chunk's blocks. */
    @Override
    public void method_11107(final class_2666 packet) {
        final class_1923 pos = packet.comp_1726();
        for (final class_2338 blockPos : class_2338.method_10094(pos.method_8326(), this.field_3699.method_31607(), pos.method_8328(), pos.method_8326() + 15, this.field_3699.method_31600() - 1, pos.method_8328() + 15)) {
            this.field_3699.method_8652(blockPos, class_2246.field_10124.method_9564(), 19);
        }
    }
}
