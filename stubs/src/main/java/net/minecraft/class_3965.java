// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.BlockHitResult (intermediary class_3965): only the members this mod calls.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final boolean missed;

    /**
     * The side and the inside flag are dropped, while Minecraft keeps both for its getters.
     */
    public class_3965(final class_243 pos, final class_2350 side, final class_2338 blockPos, final boolean insideBlock) {
        this(false, pos, blockPos);
    }

    private class_3965(final boolean missed, final class_243 pos, final class_2338 blockPos) {
        super(pos);
        this.blockPos = blockPos;
        this.missed = missed;
    }

    public class_2338 method_17777() { return this.blockPos; }
    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) { return new class_3965(true, pos, blockPos); }

    @Override
    public class_239.class_240 method_17783() { return this.missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332; }
}
