// Stand-in for Minecraft 1.21.1's net.minecraft.world.BlockView (intermediary class_1922): only the members this mod calls.
package net.minecraft;

public interface class_1922 extends class_5539 {
    /** The nearest block or fluid the context's segment hits, or a miss at its end. */
    default class_3965 method_17742(final class_3959 context) {
        return method_17744(context.method_17750(), context.method_17747(), context, (c, pos) -> {
            final class_2680 state = this.method_8320(pos);
            final class_3610 fluid = this.method_8316(pos);
            final class_3965 blockHit = this.method_17745(c.method_17750(), c.method_17747(), pos, c.method_17748(state, this, pos), state);
            final class_3965 fluidHit = c.method_17749(fluid, this, pos).method_1092(c.method_17750(), c.method_17747(), pos);
            final double blockDistance = blockHit == null ? Double.MAX_VALUE : c.method_17750().method_1025(blockHit.method_17784());
            final double fluidDistance = fluidHit == null ? Double.MAX_VALUE : c.method_17750().method_1025(fluidHit.method_17784());
            return blockDistance <= fluidDistance ? blockHit : fluidHit;
        }, c -> {
            final class_243 diff = c.method_17750().method_1020(c.method_17747());
            return class_3965.method_17778(c.method_17747(), class_2350.method_10142(diff.field_1352, diff.field_1351, diff.field_1350), class_2338.method_49638(c.method_17747()));
        });
    }
    /**
     * Walks the blocks the segment from start to end passes through, in order, and returns the first
     * non-null result of the block hit factory, or the miss factory's result.
     */
    static <T, C> T method_17744(final class_243 start, final class_243 end, final C context, final java.util.function.BiFunction<C, class_2338, T> blockHitFactory, final java.util.function.Function<C, T> missFactory) {
        if (start.equals(end)) {
            return missFactory.apply(context);
        }
        final double endX = end.field_1352 - 1.0E-7 * (start.field_1352 - end.field_1352);
        final double endY = end.field_1351 - 1.0E-7 * (start.field_1351 - end.field_1351);
        final double endZ = end.field_1350 - 1.0E-7 * (start.field_1350 - end.field_1350);
        final double startX = start.field_1352 - 1.0E-7 * (end.field_1352 - start.field_1352);
        final double startY = start.field_1351 - 1.0E-7 * (end.field_1351 - start.field_1351);
        final double startZ = start.field_1350 - 1.0E-7 * (end.field_1350 - start.field_1350);
        int x = (int) Math.floor(startX);
        int y = (int) Math.floor(startY);
        int z = (int) Math.floor(startZ);
        final class_2338.class_2339 pos = new class_2338.class_2339();
        final T first = blockHitFactory.apply(context, pos.method_10103(x, y, z));
        if (first != null) {
            return first;
        }
        final double dx = endX - startX;
        final double dy = endY - startY;
        final double dz = endZ - startZ;
        final int stepX = (int) Math.signum(dx);
        final int stepY = (int) Math.signum(dy);
        final int stepZ = (int) Math.signum(dz);
        final double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
        final double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
        final double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
        double nextX = deltaX * (stepX > 0 ? 1.0 - (startX - Math.floor(startX)) : startX - Math.floor(startX));
        double nextY = deltaY * (stepY > 0 ? 1.0 - (startY - Math.floor(startY)) : startY - Math.floor(startY));
        double nextZ = deltaZ * (stepZ > 0 ? 1.0 - (startZ - Math.floor(startZ)) : startZ - Math.floor(startZ));
        while (nextX <= 1.0 || nextY <= 1.0 || nextZ <= 1.0) {
            if (nextX < nextY && nextX < nextZ) {
                x += stepX;
                nextX += deltaX;
            } else if (nextY < nextZ && nextY <= nextX) {
                y += stepY;
                nextY += deltaY;
            } else {
                z += stepZ;
                nextZ += deltaZ;
            }
            final T hit = blockHitFactory.apply(context, pos.method_10103(x, y, z));
            if (hit != null) {
                return hit;
            }
        }
        return missFactory.apply(context);
    }
    /** Where the segment hits the block's shape, or null. */
    default class_3965 method_17745(final class_243 start, final class_243 end, final class_2338 pos, final class_265 shape, final class_2680 state) {
        // Tests only the given shape; Minecraft's BlockView also tests the state's raycast shape
        // and takes that hit's side when it is nearer.
        return shape.method_1092(start, end, pos);
    }
    class_3610 method_8316(class_2338 pos);
    class_2680 method_8320(class_2338 pos);
    class_2586 method_8321(class_2338 pos);
}
