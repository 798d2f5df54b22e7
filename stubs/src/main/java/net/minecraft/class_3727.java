// Stand-in for Minecraft 1.21.1's net.minecraft.block.EntityShapeContext (intermediary class_3727): only the members this mod calls.
package net.minecraft;

public class class_3727 implements class_3726 {
    private final boolean descending;
    private final double minY;
    private final class_1799 heldItem;
    private final java.util.function.Predicate<class_3610> walkOnFluidPredicate;
    private final class_1297 entity;

    /**
     * The stored values go unused, because the interface defaults answer here, unlike Minecraft,
     * which uses them.
     */
    protected class_3727(final boolean descending, final double minY, final class_1799 heldItem, final java.util.function.Predicate<class_3610> walkOnFluidPredicate, final class_1297 entity) {
        this.descending = descending;
        this.minY = minY;
        this.heldItem = heldItem;
        this.walkOnFluidPredicate = walkOnFluidPredicate;
        this.entity = entity;
    }
}
