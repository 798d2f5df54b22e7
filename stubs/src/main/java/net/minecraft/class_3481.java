// Stand-in for Minecraft 1.21.1's net.minecraft.registry.tag.BlockTags (intermediary class_3481): only the members this mod calls.
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_21780 = of("portals");
    public static final class_6862<class_2248> field_22414 = of("climbable");

    private static class_6862<class_2248> of(final String id) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", id));
    }
}
